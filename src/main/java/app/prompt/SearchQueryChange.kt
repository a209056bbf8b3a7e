package app.prompt

import androidx.compose.runtime.MutableState
import app.repository.ShopRepository
import com.lanrevex.app.data.model.NominatimPlace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/**
 * The search field's onValueChange ([placeQueryChangeHandler]): each query of three or more characters
 * searches places and fills [suggestions]; [isSearching] is up while the latest search runs.
 */
@Suppress("UNCHECKED_CAST")
class SearchQueryChange(
    scope: CoroutineScope,
    searchQuery: MutableState<*>,
    private val searchJob: MutableState<*>,
    private val suggestions: MutableState<*>,
    private val repository: ShopRepository,
    private val isSearching: MutableState<*>,
) : (String) -> Unit {

    private val handler = placeQueryChangeHandler(
        scope,
        searchQuery as MutableState<String>,
        searchJob as MutableState<Job?>,
        suggestions as MutableState<List<NominatimPlace>>,
    ) { query -> search(query) }

    override fun invoke(text: String) = handler(text)

    private suspend fun search(query: String) {
        val searching = isSearching as MutableState<Boolean>
        searching.value = true
        try {
            (suggestions as MutableState<List<NominatimPlace>>).value = repository.searchLocations(query)
        } finally {
            // A search replaced by a newer one leaves the flag to that one.
            if (currentCoroutineContext()[Job] === searchJob.value) searching.value = false
        }
    }
}
