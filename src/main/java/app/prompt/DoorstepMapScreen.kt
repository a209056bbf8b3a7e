package app.prompt

import G.S_2
import K.*
import G.Z_2
import G.x0
import K.X0_2
import K.d0_2
import K.g0_2
import Q0.a
import W.e
import android.content.Context
import graphics.draw.N_2
import app.repository.ShopRepository
import s.K_2
import s.M_2
import theme.Palette

/**
 * Doorstep pin-confirmation screen: a full-size map with a centre pin, a search
 * bar with suggestions, a locate button and the pin card at the bottom.
 */
class DoorstepMapScreen(
    @JvmField val latitude: g0_2,
    @JvmField val longitude: g0_2,
    @JvmField val scope: s4.c_2,
    @JvmField val context: Context,
    @JvmField val cityName: d0_2,
    @JvmField val placeName: d0_2,
    @JvmField val addressLine: d0_2,
    @JvmField val repository: ShopRepository,
    @JvmField val mapStyle: String,
    @JvmField val isMapMoving: d0_2,
    @JvmField val mapViewRef: d0_2,
    @JvmField val isResolving: d0_2,
    @JvmField val lookupJob: d0_2,
    @JvmField val pinLift: X0_2,
    @JvmField val onClose: e4.a_2,
    @JvmField val searchQuery: d0_2,
    @JvmField val searchJob: d0_2,
    @JvmField val suggestions: d0_2,
    @JvmField val isSearching: d0_2,
    @JvmField val isLocating: d0_2,
    @JvmField val onConfirm: e4.d_2,
) : e4.f_2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as K.p_2
        // When the low two bits of the flags equal 2 and C() returns true, the Q() branch runs and
        // nothing below is emitted.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            val base = W.l_2.a
            val fillSize = androidx.compose.foundation.layout.c_2.b
            val background = Palette.background
            val rectangle = N_2.a
            val rootModifier = androidx.compose.foundation.a_2.b(fillSize, background, rectangle)
            val rootPolicy = s.o_2.e(W.b_2.a, false)
            val rootKey = composer.P
            val rootLocals = composer.n()
            val rootMaterialized = W.a_2.c(composer, rootModifier)
            val nodeFactory = v0.i_2.b
            // This function opens six nodes with Z(), and each is closed by one q(true) before its
            // parent closes. They are the root, the pin column, the top column, the search row,
            // the bottom column and the locate row.
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = v0.i_2.e
            K.d_2.Q(composer, setMeasurePolicy, rootPolicy)
            val setLocals = v0.i_2.d
            K.d_2.Q(composer, setLocals, rootLocals)
            val setCompositeKey = v0.i_2.f
            if (composer.O || composer.L() != rootKey) {
                m.a_2.i(rootKey, composer, rootKey, setCompositeKey)
            }
            val setModifier = v0.i_2.c
            K.d_2.Q(composer, setModifier, rootMaterialized)
            val boxScope = androidx.compose.foundation.layout.a_2.a

            // Map view
            composer.V(1195377079)
            // `or` does not short-circuit, so every check runs on each pass. scope, context and
            // repository go through i(), and the state holders and mapStyle go through g(). The
            // factory is rebuilt only when one of these changes or nothing is stored yet.
            // isMapMoving, mapViewRef, isResolving and lookupJob are handed to it but not checked
            // here.
            val factoryChanged = composer.g(latitude) or composer.g(longitude) or composer.i(scope) or
                    composer.i(context) or composer.g(cityName) or composer.g(placeName) or composer.g(addressLine) or
                    composer.i(repository) or composer.g(mapStyle)
            var rememberedFactory = composer.L()
            // This one sentinel marks an unfilled slot for all four remembered values below.
            val empty = K.l_2.a
            if (factoryChanged || rememberedFactory === empty) {
                rememberedFactory = MapViewFactory(mapStyle, isMapMoving, latitude, longitude, scope, mapViewRef,
                        context, repository, isResolving, cityName, placeName, addressLine, lookupJob)
                composer.f0(rememberedFactory)
            }
            val mapFactory = rememberedFactory as e4.d_2
            composer.q(false)
            androidx.compose.ui.viewinterop.a_2.b(mapFactory, fillSize, null, composer, 48)

            // Centre pin with its badge and shadow
            val pinColumnModifier = androidx.compose.foundation.layout.b_2.c(boxScope.a(W.b_2.e), -24f)
            val centerHorizontally = W.b_2.r
            val top = s.j_2.c
            val pinPolicy = s.s_2.a(top, centerHorizontally, composer, 48)
            val pinKey = composer.P
            val pinLocals = composer.n()
            val pinMaterialized = W.a_2.c(composer, pinColumnModifier)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, pinPolicy)
            K.d_2.Q(composer, setLocals, pinLocals)
            if (composer.O || composer.L() != pinKey) {
                m.a_2.i(pinKey, composer, pinKey, setCompositeKey)
            }
            K.d_2.Q(composer, setModifier, pinMaterialized)
            val smallRadius = 12f
            val badgeShape = x.e_2.a(smallRadius)
            val surface = Palette.surface
            val badgeColor = d0.v_2.b(0.94f, surface)
            val borderWidth = 1f
            val accent = Palette.accent
            val badgeBorder = i3.q_2.a(borderWidth, d0.v_2.b(0.6f, accent))
            // The badge and the pin icon both take pinLift's a value as their offset, so they move
            // by the same amount. The shadow further down reads no pinLift and stays in place.
            x0.a(androidx.compose.foundation.layout.b_2.c(base, (pinLift.getValue() as Q0.e_2).a), badgeShape,
                    badgeColor, 0.0f, badgeBorder, S.i_2.b(-1268986120, StateDrivenContent(isMapMoving, 0), composer),
                    composer, 12582912, 56)
            val smallGap = 6f
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, smallGap))
            G.I_2.a(a.a_2.u(), "Center pin",
                    androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.layout.c_2.i(base, 44f),
                    (pinLift.getValue() as Q0.e_2).a), accent, composer, 48, 0)
            // The shadow under the pin narrows while the map is moving
            val shadowModifier = androidx.compose.foundation.layout.c_2.j(base,
                    if (isMapMoving.getValue() as Boolean) 8f else 14f, 4f)
            val circle = x.e_2.a
            s.o_2.a(androidx.compose.foundation.a_2.b(g4.a_2.p(shadowModifier, circle), d0.v_2.b(0.55f, d0.v_2.b),
                    rectangle), composer, 0)
            composer.q(true)

            // Top bar: close button, search field and suggestions
            val topModifier = androidx.compose.foundation.layout.b_2.e(s.c_2.f(boxScope.a(W.b_2.b)), 14f)
            val start = W.b_2.q
            val topPolicy = s.s_2.a(top, start, composer, 0)
            val topKey = composer.P
            val topLocals = composer.n()
            val topMaterialized = W.a_2.c(composer, topModifier)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, topPolicy)
            K.d_2.Q(composer, setLocals, topLocals)
            if (composer.O || composer.L() != topKey) {
                m.a_2.i(topKey, composer, topKey, setCompositeKey)
            }
            K.d_2.Q(composer, setModifier, topMaterialized)
            val searchRowPolicy = B.e_2.r(8f, W.b_2.p, composer, 54)
            val searchRowKey = composer.P
            val searchRowLocals = composer.n()
            val searchRowMaterialized = W.a_2.c(composer, base)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, searchRowPolicy)
            K.d_2.Q(composer, setLocals, searchRowLocals)
            if (composer.O || composer.L() != searchRowKey) {
                m.a_2.i(searchRowKey, composer, searchRowKey, setCompositeKey)
            }
            K.d_2.Q(composer, setModifier, searchRowMaterialized)
            val closeColor = d0.v_2.b(0.95f, surface)
            val border = Palette.border
            x0.a(null, circle, closeColor, 0.0f, i3.q_2.a(borderWidth, border),
                    S.i_2.b(208175379, ActionContent(onClose, 0), composer), composer, 12582912, 57)
            val query = searchQuery.getValue() as String
            val searchModifier = M_2.a()
            val largeRadius = 16f
            val fieldShape = x.e_2.a(largeRadius)
            val focusedContainer = d0.v_2.b(0.96f, surface)
            val unfocusedContainer = d0.v_2.b(0.96f, surface)
            val textPrimary = Palette.textPrimary
            val fieldColors = S_2.c(textPrimary, textPrimary, focusedContainer, unfocusedContainer, accent, border, 0L,
                    0L, composer, 2147477452)
            composer.V(-330174188)
            // Only scope and repository are checked. The state holders passed in are not, so the
            // same handler is kept across query edits.
            val queryChanged = composer.i(scope) or composer.i(repository)
            var rememberedQueryChange = composer.L()
            if (queryChanged || rememberedQueryChange === empty) {
                rememberedQueryChange = SearchQueryChange(scope, searchQuery, searchJob, suggestions, repository,
                        isSearching)
                composer.f0(rememberedQueryChange)
            }
            val onQueryChange = rememberedQueryChange as e4.d_2
            composer.q(false)
            Z_2.a(query, onQueryChange, searchModifier, false, null, null, DoorstepSingletons.searchPlaceholder,
                    DoorstepSingletons.searchLeadingIcon,
                    S.i_2.b(-2006268817, SearchTrailingContent(isSearching, searchQuery, suggestions, 0), composer),
                    null, null, null, null, true, 0, 0, fieldShape, fieldColors, composer, 918552576, 12582912, 1965176)
            composer.q(true)
            composer.V(-1234792466)
            // The gap and the list are emitted only for a non-empty list, so an empty list leaves
            // no space under the search row.
            if (!(suggestions.getValue() as List<*>).isEmpty()) {
                s.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, smallGap))
                val listShape = x.e_2.a(largeRadius)
                val listColor = d0.v_2.b(0.98f, surface)
                val listBorder = i3.q_2.a(borderWidth, border)
                x0.a(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.a, 0.0f, 220f, 1),
                        listShape, listColor, 0.0f, listBorder,
                        S.i_2.b(1636993866,
                        SuggestionListContent(addressLine, cityName, placeName, suggestions, searchQuery, lookupJob,
                        mapViewRef, isResolving, latitude, longitude, context, repository, scope), composer),
                        composer, 12582918, 56)
            }
            // This q(false) closes the V group opened before the list check, whether or not the
            // list was shown. The q(true) after it closes the top column.
            composer.q(false)
            composer.q(true)

            // Bottom area: locate button and the pin card
            val fillWidth = androidx.compose.foundation.layout.c_2.a
            val bottomModifier = boxScope.a(W.b_2.m).e(fillWidth)
            val bottomPolicy = s.s_2.a(top, start, composer, 0)
            val bottomKey = composer.P
            val bottomLocals = composer.n()
            val bottomMaterialized = W.a_2.c(composer, bottomModifier)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, bottomPolicy)
            K.d_2.Q(composer, setLocals, bottomLocals)
            if (composer.O || composer.L() != bottomKey) {
                m.a_2.i(bottomKey, composer, bottomKey, setCompositeKey)
            }
            K.d_2.Q(composer, setModifier, bottomMaterialized)
            val locateRowModifier = androidx.compose.foundation.layout.b_2.h(fillWidth, 0.0f, 0.0f, largeRadius,
                    smallRadius, 3)
            val locateRowPolicy = K_2.a(s.j_2.b, W.b_2.o, composer, 6)
            val locateRowKey = composer.P
            val locateRowLocals = composer.n()
            val locateRowMaterialized = W.a_2.c(composer, locateRowModifier)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, locateRowPolicy)
            K.d_2.Q(composer, setLocals, locateRowLocals)
            if (composer.O || composer.L() != locateRowKey) {
                m.a_2.i(locateRowKey, composer, locateRowKey, setCompositeKey)
            }
            K.d_2.Q(composer, setModifier, locateRowMaterialized)
            composer.V(-329998502)
            // The locate handler is rebuilt only when one of these changes or nothing is stored
            // yet. isLocating, lookupJob, mapViewRef and isResolving are passed to it unchecked.
            val locateChanged = composer.i(scope) or composer.i(context) or composer.g(latitude) or
                    composer.g(longitude) or composer.g(cityName) or composer.g(placeName) or
                    composer.g(addressLine) or composer.i(repository)
            var rememberedLocate = composer.L()
            if (locateChanged || rememberedLocate === empty) {
                rememberedLocate = LocateMeClick(scope, context, isLocating, latitude, longitude, lookupJob,
                        mapViewRef, repository, isResolving, cityName, placeName, addressLine)
                composer.f0(rememberedLocate)
            }
            val onLocate = rememberedLocate as e4.a_2
            composer.q(false)
            // The button content reads isLocating, so the same StateDrivenContent type serves both
            // the badge (index 0) and this button (index 1).
            G.D.a(onLocate, null, null, surface, accent, null,
                    S.i_2.b(1209897403, StateDrivenContent(isLocating, 1), composer), composer, 12582912)
            composer.q(true)
            val sheetRadius = 24f
            val flat = 0f
            // The first two corner sizes are 24 and the last two are 0.
            x0.a(fillWidth, x.d_2(x.b_2(sheetRadius), x.b_2(sheetRadius), x.b_2(flat), x.b_2(flat)), surface, 0.0f,
                    i3.q_2.a(borderWidth, border),
                    S.i_2.b(-1816988624, DoorstepPinContent(onConfirm, latitude, longitude, addressLine, cityName,
                    placeName, onClose, isResolving), composer),
                    composer, 12582918, 56)
            // These two q(true) calls close the bottom column and then the root box opened at the
            // start.
            composer.q(true)
            composer.q(true)
        }
        return R3.o_2.a
    }
}
