/*
 * Builds the doorstep pin screen by driving a Compose Composer directly: a full-size box holds the
 * map view, a centred pin column, a top column with search and suggestions, and a bottom column
 * with a locate button and the pin card. The same latitude, longitude, address and job holders go
 * to the remembered map factory, search handler and locate handler, and also to the content
 * lambdas built with LambdaFactory.create. Each layout node must be opened, given its measure
 * policy, locals, key hash and modifier, filled with children and then closed, in that order.
 * Every start call must be matched by its end call on every pass.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.prompt

import components.AndroidViewComponent
import components.FieldColorsComponent
import components.FloatingActionButtonComponent
import components.IconComponent
import components.OutlinedTextFieldComponent
import components.SurfaceComponent
import node.NodeSetters
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import android.content.Context
import androidx.compose.ui.graphics.RectangleShape
import app.repository.ShopRepository
import lambdas.LambdaFactory
import layout.ColumnPolicies
import layout.Rows
import layout.Boxes
import layout.SpacerComponent
import theme.Palette
import androidx.compose.runtime.Composer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Doorstep pin-confirmation screen: a full-size map with a centre pin, a search
 * bar with suggestions, a locate button and the pin card at the bottom.
 */
class DoorstepMapScreen(
    @JvmField val latitude: MutableDoubleState,
    @JvmField val longitude: MutableDoubleState,
    @JvmField val scope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val cityName: MutableState<*>,
    @JvmField val placeName: MutableState<*>,
    @JvmField val addressLine: MutableState<*>,
    @JvmField val repository: ShopRepository,
    @JvmField val mapStyle: String,
    @JvmField val isMapMoving: MutableState<*>,
    @JvmField val mapViewRef: MutableState<*>,
    @JvmField val isResolving: MutableState<*>,
    @JvmField val lookupJob: MutableState<*>,
    @JvmField val pinLift: State<*>,
    @JvmField val onClose: () -> Unit,
    @JvmField val searchQuery: MutableState<*>,
    @JvmField val searchJob: MutableState<*>,
    @JvmField val suggestions: MutableState<*>,
    @JvmField val isSearching: MutableState<*>,
    @JvmField val isLocating: MutableState<*>,
    @JvmField val onConfirm: (Nothing) -> Any?,
) : (Any?, Any?) -> Any? {

    /**
     * The composer and flags arrive untyped; the composer is cast and the flags are read as a
     * Number, and the function returns Unit on both paths.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // When the low two bits of the flags equal 2 and skipping is true, the skipToGroupEnd() branch runs and
        // nothing below is emitted.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            // The skip path leaves the nodes and remembered values from the previous pass in place
            // instead of emitting them again.
            composer.skipToGroupEnd()
        } else {
            val base = Modifier
            val fillSize = Modifier.fillMaxSize()
            val background = Palette.background
            val rectangle = RectangleShape
            // Palette values are packed colour longs; toULong() keeps the bit pattern so Color can
            // take it, and the root gets the background colour over a rectangle.
            val rootModifier = fillSize.background(Color(background.toULong()), rectangle)
            val rootPolicy = Boxes.boxPolicy(Alignment.TopStart, false)
            // The key hash, locals and materialized modifier are read before startReusableNode(),
            // so they describe the position where this node is about to be opened.
            val rootKey = composer.compoundKeyHash
            val rootLocals = composer.currentCompositionLocalMap
            val rootMaterialized = composer.materialize(rootModifier)
            val nodeFactory = NodeSetters.nodeFactory
            // This function opens six nodes with startReusableNode(), and each is closed by one endNode() before its
            // parent closes. They are the root, the pin column, the top column, the search row,
            // the bottom column and the locate row.
            composer.startReusableNode()
            // On the first pass `inserting` is true and a fresh node is built from the shared
            // factory; on later passes useNode() reuses the node already in this slot.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            // Updater.set applies the setter only on insertion or when the value differs from the
            // stored one, so an unchanged policy is not pushed to the node again.
            Updater<Any?>(composer).set(rootPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            Updater<Any?>(composer).set(rootLocals, setLocals)
            val setCompositeKey = NodeSetters.setKeyHash
            // The key hash is kept as a remembered value so that setKeyHash runs only on insertion
            // or when the hash at this position changes.
            if (composer.inserting || composer.rememberedValue() != rootKey) {
                composer.updateRememberedValue(rootKey); composer.apply(rootKey, setCompositeKey)
            }
            val setModifier = NodeSetters.setModifier
            // The modifier is applied last, after the locals it was materialized against have been
            // set on the node.
            Updater<Any?>(composer).set(rootMaterialized, setModifier)

            // Map view
            composer.startReplaceGroup(1195377079)
            // `or` does not short-circuit, so every check runs on each pass. scope, context and
            // repository go through changedInstance(), and the state holders and mapStyle go through changed(). The
            // factory is rebuilt only when one of these changes or nothing is stored yet.
            // isMapMoving, mapViewRef, isResolving and lookupJob are handed to it but not checked
            // here.
            val factoryChanged = composer.changed(latitude) or composer.changed(longitude) or composer.changedInstance(scope) or
                    composer.changedInstance(context) or composer.changed(cityName) or composer.changed(placeName) or composer.changed(addressLine) or
                    composer.changedInstance(repository) or composer.changed(mapStyle)
            // rememberedValue() returns Composer.Empty when nothing has been stored yet, so the
            // check below also covers the first pass.
            var rememberedFactory = composer.rememberedValue()
            val empty = Composer.Empty
            if (factoryChanged || rememberedFactory === empty) {
                rememberedFactory = MapViewFactory(mapStyle, isMapMoving, latitude, longitude, scope, mapViewRef,
                        context, repository, isResolving, cityName, placeName, addressLine, lookupJob)
                composer.updateRememberedValue(rememberedFactory)
            }
            // The stored factory is cast back to a function type without a check, so this cast
            // relies on MapViewFactory implementing that shape.
            val mapFactory = rememberedFactory as (Nothing) -> Any?
            composer.endReplaceGroup()
            // The map is the first child of the root box and fills it, so the pin, search bar and
            // bottom area are emitted after it.
            AndroidViewComponent.view(mapFactory, fillSize, null, composer, 48)

            // Centre pin with its badge and shadow
            val pinColumnModifier = Boxes.align(Alignment.Center).offset(y = (-24f).dp)
            val centerHorizontally = Alignment.CenterHorizontally
            val top = Arrangement.Top
            // The pin column centres its children horizontally, and its modifier aligns it to the
            // centre of the root and moves it up by 24 dp.
            val pinPolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48)
            val pinKey = composer.compoundKeyHash
            val pinLocals = composer.currentCompositionLocalMap
            val pinMaterialized = composer.materialize(pinColumnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(pinPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(pinLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != pinKey) {
                composer.updateRememberedValue(pinKey); composer.apply(pinKey, setCompositeKey)
            }
            Updater<Any?>(composer).set(pinMaterialized, setModifier)
            val smallRadius = 12f
            val badgeShape = RoundedCornerShape(smallRadius.dp)
            val surface = Palette.surface
            // The surface colour is made 94% opaque, then .value.toLong() turns it back into the
            // packed Long form the surface call takes.
            val badgeColor = Color(surface.toULong()).copy(alpha = 0.94f).value.toLong()
            val borderWidth = 1f
            val accent = Palette.accent
            val badgeBorder = BorderStroke(borderWidth.dp, Color(accent.toULong()).copy(alpha = 0.6f))
            // The badge and the pin icon both take pinLift's Dp value as their offset, so they move
            // by the same amount. The shadow further down reads no pinLift and stays in place.
            SurfaceComponent.surface(base.offset(y = pinLift.value as Dp), badgeShape,
                    badgeColor, 0.0f, badgeBorder, LambdaFactory.create(-1268986120, StateDrivenContent(isMapMoving, 0), composer),
                    composer, 12582912, 56)
            // This 6 dp gap separates the badge from the pin icon, and it is reused later as the
            // gap above the suggestion list.
            val smallGap = 6f
            SpacerComponent.Spacer(composer, base.height(smallGap.dp))
            IconComponent.icon(Icons.Filled.LocationOn, "Center pin",
                    base.size(44f.dp)
                    .offset(y = pinLift.value as Dp), accent, composer, 48, 0)
            // The shadow under the pin narrows while the map is moving
            val shadowModifier = base.size(
                    (if (isMapMoving.value as Boolean) 8f else 14f).dp, 4f.dp)
            // The same circle shape clips the pin shadow and shapes the close button in the search
            // row.
            val circle = CircleShape
            Boxes.box(shadowModifier.clip(circle).background(Color.Black.copy(alpha = 0.55f),
                    rectangle), composer, 0)
            // This endNode() closes the pin column, so the top column that follows is a direct
            // child of the root box.
            composer.endNode()

            // Top bar: close button, search field and suggestions
            val topModifier = Boxes.align(Alignment.TopCenter).statusBarsPadding().padding(14f.dp)
            val start = Alignment.Start
            // The top column is aligned to the top centre of the root, below the status bar with
            // 14 dp padding, and its children start at the left edge.
            val topPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
            val topKey = composer.compoundKeyHash
            val topLocals = composer.currentCompositionLocalMap
            val topMaterialized = composer.materialize(topModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(topPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(topLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != topKey) {
                composer.updateRememberedValue(topKey); composer.apply(topKey, setCompositeKey)
            }
            Updater<Any?>(composer).set(topMaterialized, setModifier)
            // The search row spaces the close button and the text field 8 dp apart and centres
            // them vertically.
            val searchRowPolicy = Rows.rowPolicy(Arrangement.spacedBy(8f.dp), Alignment.CenterVertically, composer, 54)
            val searchRowKey = composer.compoundKeyHash
            val searchRowLocals = composer.currentCompositionLocalMap
            val searchRowMaterialized = composer.materialize(base)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(searchRowPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(searchRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != searchRowKey) {
                composer.updateRememberedValue(searchRowKey); composer.apply(searchRowKey, setCompositeKey)
            }
            Updater<Any?>(composer).set(searchRowMaterialized, setModifier)
            // The close button uses the surface colour at 95% alpha. Its content is ActionContent
            // wrapping onClose.
            val closeColor = Color(surface.toULong()).copy(alpha = 0.95f).value.toLong()
            val border = Palette.border
            SurfaceComponent.surface(null, circle, closeColor, 0.0f, BorderStroke(borderWidth.dp, Color(border.toULong())),
                    LambdaFactory.create(208175379, ActionContent(onClose, 0), composer), composer, 12582912, 57)
            // The cast throws if searchQuery holds anything other than a String.
            val query = searchQuery.value as String
            val searchModifier = Rows.weight()
            val largeRadius = 16f
            val fieldShape = RoundedCornerShape(largeRadius.dp)
            // Focused and unfocused containers use the same 96% alpha surface colour, so the field
            // background does not change when it gains focus.
            val focusedContainer = Color(surface.toULong()).copy(alpha = 0.96f).value.toLong()
            val unfocusedContainer = Color(surface.toULong()).copy(alpha = 0.96f).value.toLong()
            val textPrimary = Palette.textPrimary
            val fieldColors = FieldColorsComponent.colors(textPrimary, textPrimary, focusedContainer, unfocusedContainer, accent, border, 0L,
                    0L, composer, 2147477452)
            composer.startReplaceGroup(-330174188)
            // Only the scope and repository instances are compared here. The search state holders
            // passed to SearchQueryChange are not checked.
            val queryChanged = composer.changedInstance(scope) or composer.changedInstance(repository)
            var rememberedQueryChange = composer.rememberedValue()
            if (queryChanged || rememberedQueryChange === empty) {
                rememberedQueryChange = SearchQueryChange(scope, searchQuery, searchJob, suggestions, repository,
                        isSearching)
                composer.updateRememberedValue(rememberedQueryChange)
            }
            val onQueryChange = rememberedQueryChange as (Nothing) -> Any?
            composer.endReplaceGroup()
            // The field shows the current query and sends edits to the remembered
            // SearchQueryChange. Its trailing content is built from isSearching, searchQuery and
            // suggestions.
            OutlinedTextFieldComponent.field(query, onQueryChange, searchModifier, false, null, null, DoorstepSingletons.searchPlaceholder,
                    DoorstepSingletons.searchLeadingIcon,
                    LambdaFactory.create(-2006268817, SearchTrailingContent(isSearching, searchQuery, suggestions, 0), composer),
                    null, null, null, null, true, 0, 0, fieldShape, fieldColors, composer, 918552576, 12582912, 1965176)
            // Closing the search row here places the suggestion list below the row inside the top
            // column, not beside the field.
            composer.endNode()
            composer.startReplaceGroup(-1234792466)
            // The cast throws if suggestions does not hold a List. With an empty list only the
            // group start and end are emitted, so no spacer or surface appears; one or more
            // entries add both.
            if (!(suggestions.value as List<*>).isEmpty()) {
                SpacerComponent.Spacer(composer, base.height(smallGap.dp))
                val listShape = RoundedCornerShape(largeRadius.dp)
                val listColor = Color(surface.toULong()).copy(alpha = 0.98f).value.toLong()
                val listBorder = BorderStroke(borderWidth.dp, Color(border.toULong()))
                // The list fills the column width and is capped at 220 dp tall.
                // SuggestionListContent receives the same address, coordinate, map and job holders
                // as the map factory.
                SurfaceComponent.surface(Modifier.fillMaxWidth().heightIn(max = 220f.dp),
                        listShape, listColor, 0.0f, listBorder,
                        LambdaFactory.create(1636993866,
                        SuggestionListContent(addressLine, cityName, placeName, suggestions, searchQuery, lookupJob,
                        mapViewRef, isResolving, latitude, longitude, context, repository, scope), composer),
                        composer, 12582918, 56)
            }
            // This endReplaceGroup() closes the replace group opened before the list check, whether or not the
            // list was shown. The endNode() after it closes the top column.
            composer.endReplaceGroup()
            composer.endNode()

            // Bottom area: locate button and the pin card
            val fillWidth = Modifier.fillMaxWidth()
            // The bottom column is aligned to the bottom centre of the root and spans its full
            // width.
            val bottomModifier = Boxes.align(Alignment.BottomCenter).then(fillWidth)
            val bottomPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
            val bottomKey = composer.compoundKeyHash
            val bottomLocals = composer.currentCompositionLocalMap
            val bottomMaterialized = composer.materialize(bottomModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(bottomPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(bottomLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != bottomKey) {
                composer.updateRememberedValue(bottomKey); composer.apply(bottomKey, setCompositeKey)
            }
            Updater<Any?>(composer).set(bottomMaterialized, setModifier)
            // The locate row reuses the radius values as padding: 16 dp on the end side and 12 dp
            // at the bottom.
            val locateRowModifier = fillWidth.padding(end = largeRadius.dp,
                    bottom = smallRadius.dp)
            // Arrangement.End places the locate button at the end side of the full-width row.
            val locateRowPolicy = Rows.rowPolicy(Arrangement.End, Alignment.Top, composer, 6)
            val locateRowKey = composer.compoundKeyHash
            val locateRowLocals = composer.currentCompositionLocalMap
            val locateRowMaterialized = composer.materialize(locateRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(locateRowPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(locateRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != locateRowKey) {
                composer.updateRememberedValue(locateRowKey); composer.apply(locateRowKey, setCompositeKey)
            }
            Updater<Any?>(composer).set(locateRowMaterialized, setModifier)
            composer.startReplaceGroup(-329998502)
            // The locate handler is rebuilt only when one of these values changes or nothing is
            // stored yet. isLocating, lookupJob, mapViewRef and isResolving are passed to it but
            // not checked here.
            val locateChanged = composer.changedInstance(scope) or composer.changedInstance(context) or composer.changed(latitude) or
                    composer.changed(longitude) or composer.changed(cityName) or composer.changed(placeName) or
                    composer.changed(addressLine) or composer.changedInstance(repository)
            var rememberedLocate = composer.rememberedValue()
            if (locateChanged || rememberedLocate === empty) {
                rememberedLocate = LocateMeClick(scope, context, isLocating, latitude, longitude, lookupJob,
                        mapViewRef, repository, isResolving, cityName, placeName, addressLine)
                composer.updateRememberedValue(rememberedLocate)
            }
            val onLocate = rememberedLocate as () -> Unit
            composer.endReplaceGroup()
            // The button uses the surface colour as its container and the accent for its content,
            // which is built from isLocating.
            FloatingActionButtonComponent.button(onLocate, null, null, surface, accent, null,
                    LambdaFactory.create(1209897403, StateDrivenContent(isLocating, 1), composer), composer, 12582912)
            // This endNode() closes the locate row, so the pin card emitted next stacks below it
            // in the bottom column.
            composer.endNode()
            // The card rounds only its top corners to 24 dp and keeps the bottom corners at 0 dp,
            // so it meets the bottom edge flat.
            val sheetRadius = 24f
            val flat = 0f
            SurfaceComponent.surface(fillWidth, RoundedCornerShape(CornerSize(sheetRadius.dp), CornerSize(sheetRadius.dp), CornerSize(flat.dp), CornerSize(flat.dp)), surface, 0.0f,
                    BorderStroke(borderWidth.dp, Color(border.toULong())),
                    LambdaFactory.create(-1816988624, DoorstepPinContent(onConfirm, latitude, longitude, addressLine, cityName,
                    placeName, onClose, isResolving), composer),
                    composer, 12582918, 56)
            // These two endNode() calls close the bottom column and then the root box opened at the
            // start.
            composer.endNode()
            composer.endNode()
        }
        // Unit is returned on both the skip path and the emitting path.
        return Unit
    }
}
