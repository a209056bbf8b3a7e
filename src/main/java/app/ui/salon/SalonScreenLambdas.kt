/*
 * Supplies the small composable bodies used on the salon screens: field labels and hints, rupee
 * prefixes, close, refresh, delete and wallet icons, an empty-bookings notice and a numbered
 * collection explainer. A caller takes one of the companion instances and invokes it with a
 * ComposeContext and a Number change mask. invoke casts both, then either skips to the group end
 * or emits the body chosen by index. Two bodies build vector icons on first use and keep them in
 * holders on CommonIcons and ActionIcons. Two others open a column node, set its measure policy,
 * locals, key hash and modifier, emit children, then close it with endNode().
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.salon

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import fonts.FontWeights
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import iconpack.ActionIcons
import icons.CommonIcons
import androidx.compose.foundation.layout.Arrangement
import layout.ColumnPolicies
import androidx.compose.ui.unit.dp
import layout.SpacerComponent
import node.NodeSetters
import androidx.compose.ui.graphics.vector.PathBuilder
import runtime.ComposeContext
import runtime.skipping
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import androidx.compose.material.icons.Icons
import androidx.compose.ui.unit.sp
import vector.VectorBuilder
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.material.icons.filled.EventBusy
import widgets.IconComposables
import widgets.TextComposables

/**
 * One Function2 serves every composable body on the salon screens, and index picks which body
 * invoke renders. The companion exposes one instance per index from 0 to 29, named after what each
 * one draws.
 */
class SalonScreenLambdas(@JvmField val index: Int) : (Any?, Any?) -> Any? {
    /**
     * Each field is created once when the companion initialises, and every caller shares it. Only
     * the index passed in decides what invoke draws; the field name plays no part, so renaming a
     * field changes nothing on screen.
     */
    companion object {
        @JvmField val closeButtonLambda = SalonScreenLambdas(0)
        @JvmField val serviceNameLabel = SalonScreenLambdas(1)
        @JvmField val serviceDescriptionHint = SalonScreenLambdas(2)
        @JvmField val priceLabel = SalonScreenLambdas(3)
        @JvmField val rupeePrefix = SalonScreenLambdas(4)
        @JvmField val descriptionLabel = SalonScreenLambdas(5)
        @JvmField val hotTowelNote = SalonScreenLambdas(6)
        @JvmField val refreshIconLambda = SalonScreenLambdas(7)
        @JvmField val noBookingsText = SalonScreenLambdas(8)
        @JvmField val addServiceHint = SalonScreenLambdas(9)
        @JvmField val deleteIconLambda = SalonScreenLambdas(10)
        @JvmField val pinLabel = SalonScreenLambdas(11)
        @JvmField val pinHint = SalonScreenLambdas(12)
        /**
         * Indexes 13, 16 and 20 draw the same muted close icon as index 0, each under its own
         * field. Index 21 differs only in tint.
         */
        @JvmField val closeButtonLambdaTwo = SalonScreenLambdas(13)
        @JvmField val walkInNameLabel = SalonScreenLambdas(14)
        @JvmField val counterNameHint = SalonScreenLambdas(15)
        @JvmField val closeButtonLambdaThree = SalonScreenLambdas(16)
        @JvmField val rechargeAmountLabel = SalonScreenLambdas(17)
        @JvmField val rupeePrefixTwo = SalonScreenLambdas(18)
        @JvmField val utrRefLabel = SalonScreenLambdas(19)
        @JvmField val closeButtonLambdaFour = SalonScreenLambdas(20)
        @JvmField val closeButtonLambdaFive = SalonScreenLambdas(21)
        @JvmField val streetAddressLabel = SalonScreenLambdas(22)
        @JvmField val areaLocalityLabel = SalonScreenLambdas(23)
        @JvmField val cityLabel = SalonScreenLambdas(24)
        @JvmField val collectionInfoText = SalonScreenLambdas(25)
        @JvmField val apologyMessageLabel = SalonScreenLambdas(26)
        @JvmField val walletLabel = SalonScreenLambdas(27)
        @JvmField val ownerNameLabel = SalonScreenLambdas(28)
        /**
         * Index 29 has no branch of its own in invoke; it reaches the else branch, which draws
         * "Email Address".
         */
        @JvmField val emailAddressLabel = SalonScreenLambdas(29)
    }

    /**
     * o1 must be a ComposeContext and o2 a Number, or the casts throw. Every branch returns the
     * same Unit instance, whether it rendered or skipped.
     */
    override fun invoke(o1: Any?, o2: Any?): Any {
            // Modifier here is the empty companion. Each size or padding call below starts a new
            // chain from it, so no branch carries over another branch's modifiers.
            val modifier = Modifier
        val unitValue = Unit
            // index is fixed at construction, so an instance always takes the same branch. Values
            // 0 to 28 each have a branch; any other value, including 29, a negative number or
            // anything above 29, falls to else.
            return when (index) {
            0 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // CommonIcons.close() is drawn with a null modifier and the mutedText
                        // tint, and "Close" is passed as its second argument. Branches 13, 16 and
                        // 20 repeat this call exactly, while 21 changes the tint to primaryText.
                        IconComposables.icon(CommonIcons.close(), "Close", null, AppColors.mutedText, m, 48, 4)
                    }
                }
                unitValue
            }
            1 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // Plain label with every styling argument left at zero, null or false.
                        // Branches 2, 3, 5, 6, 11, 12, 14, 15, 17, 19, 22, 23, 24, 26, 28 and else
                        // pass the same argument list and differ only in the string, so a change
                        // to their shared styling must be repeated in each of them.
                        TextComposables.text("Service Name *", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, m, 6, 0, 131070)
                    }
                }
                unitValue
            }
            2 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // A sample service name. It is drawn with exactly the same arguments as
                        // the label in branch 1.
                        TextComposables.text("e.g. Executive Skin Fade + Beard", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, m, 6, 0, 131070)
                    }
                }
                unitValue
            }
            3 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // The rupee sign and the asterisk are literal characters in the string,
                        // not added by any styling argument.
                        TextComposables.text("Price (₹) *", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, m, 6, 0, 131070)
                    }
                }
                unitValue
            }
            4 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // Rupee prefix with a trailing space, coloured priceAccent and set in
                        // FontWeights.semiBold. Branch 18 draws the same prefix in
                        // AppColors.accent, so changing one colour leaves the other as it is.
                        TextComposables.text("₹ ", null, AppColors.priceAccent, 0, FontWeights.semiBold, 0, null, null, 0, 0, false, 0, 0, null, m, 196614, 0, 131034)
                    }
                }
                unitValue
            }
            5 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text("Description (Optional)", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, m, 6, 0, 131070)
                    }
                }
                unitValue
            }
            6 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // The trailing dots are part of the literal string. They are not produced
                        // by any argument to text.
                        TextComposables.text(
                            "Includes hot towel finish & hair wash...",
                            null,
                            0,
                            0,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            6,
                            0,
                            131070,
                        )
                    }
                }
                unitValue
            }
            7 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // The icon is built on first use and cached for later calls.
                        var refreshIcon = CommonIcons.refreshCache
                        // A null cache means no earlier call has built the icon. After the first
                        // build, later calls take the stored vector and skip all of the path work
                        // below.
                        if (refreshIcon == null) {
                            val builder = VectorBuilder("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = DefaultFillType
                            // The path is filled with a black SolidColor brush; the colour shown
                            // on screen is whatever tint the icon call below passes.
                            val brush = SolidColor(Color.Black)
                            val path = PathBuilder()
                            path.moveTo(17.65f, 6.35f)
                            path.curveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
                            path.curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
                            // reflectiveCurveToRelative mirrors the previous curve's second
                            // control point, so it depends on the curveToRelative just before it.
                            // Moving or removing that call changes the shape of this arc.
                            path.reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f)
                            path.curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
                            path.horizontalLineToRelative(-2.08f)
                            path.curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
                            path.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                            path.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f)
                            path.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
                            // lineTo and verticalLineTo take absolute coordinates, while the
                            // Relative calls add offsets to the current point. For example, after
                            // lineTo(13, 11), horizontalLineToRelative(7) reaches (20, 11),
                            // verticalLineTo(4) reaches (20, 4), and lineToRelative(-2.35, 2.35)
                            // ends at (17.65, 6.35), the moveTo start point, before close().
                            path.lineTo(13.0f, 11.0f)
                            path.horizontalLineToRelative(7.0f)
                            path.verticalLineTo(4.0f)
                            path.lineToRelative(-2.35f, 2.35f)
                            path.close()
                            // addPath is called only after close(), so path.nodes already holds
                            // every command added above.
                            VectorBuilder.addPath(builder, path.nodes, brush)
                            refreshIcon = builder.build()
                            // Writing the built vector into CommonIcons.refreshCache is what lets
                            // the null check above pass on later calls. The cache belongs to
                            // CommonIcons, not to this instance, so all instances and screens
                            // share it.
                            CommonIcons.refreshCache = refreshIcon
                        }
                        val tint = AppColors.mutedText
                        // The refresh icon is drawn at 18.dp in mutedText. Unlike the close icons,
                        // it passes a size modifier instead of null.
                        IconComposables.icon(refreshIcon, "Refresh", modifier.size(18.dp), tint, m, 432, 0)
                    }
                }
                unitValue
            }
            8 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // The 22.dp padding applies on every side and reaches the column node
                        // through the materialized modifier set further down.
                        val padded = modifier.padding(22.dp)
                        val alignment = Alignment.CenterHorizontally
                        // The children stack with Arrangement.Center and are centred horizontally.
                        val measurePolicy = ColumnPolicies.columnPolicy(Arrangement.Center, alignment, m, 48)
                        val keyHash = m.compoundKeyHash
                        val locals = m.currentCompositionLocalMap
                        // materialize resolves the padded modifier against m. The result, not
                        // padded, is what setModifier later stores on the node.
                        val materialized = m.materialize(padded)
                        val factory = NodeSetters.nodeFactory
                        // The node must be created or reused before the setters below run, because
                        // each Updater.set writes into the node opened here.
                        m.startReusableNode()
                        // On the first composition at this spot inserting is true, so a fresh node
                        // comes from NodeSetters.nodeFactory. On recomposition the existing node
                        // is taken up with useNode() and keeps its earlier values.
                        if (m.inserting) {
                            m.createNode(factory)
                        } else {
                            m.useNode()
                        }
                        // Updater.set runs the setter when inserting or when the value differs
                        // from the one stored before. An unchanged measure policy or local map
                        // therefore costs no node write on recomposition.
                        Updater<Any?>(m).set(measurePolicy, NodeSetters.setMeasurePolicy)
                        Updater<Any?>(m).set(locals, NodeSetters.setLocals)
                        val setKeyHash = NodeSetters.setKeyHash
                        // The key hash follows the same rule, written out by hand. On the first
                        // pass the hash is remembered and setKeyHash is applied. On a later pass
                        // with the same hash, rememberedValue() equals keyHash and nothing is
                        // applied. A new hash is stored and applied again.
                        if (m.inserting || m.rememberedValue() != keyHash) {
                            m.updateRememberedValue(keyHash); m.apply(keyHash, setKeyHash)
                        }
                        Updater<Any?>(m).set(materialized, NodeSetters.setModifier)
                        // Children are emitted after the modifier is set and before endNode(), so
                        // the icon, spacer and both texts become children of this column.
                        val emptyIcon = Icons.Filled.EventBusy
                        val iconTint = AppColors.subtleIcon
                        IconComposables.icon(emptyIcon, null, modifier.size(30.dp), iconTint, m, 432, 0)
                        // A 6.dp spacer separates the icon from the title below it.
                        SpacerComponent.Spacer(m, modifier.height(6.dp))
                        val titleColor = AppColors.primaryText
                        val weight = FontWeights.semiBold
                        // Title in primaryText at 14.sp and semiBold.
                        TextComposables.text(
                            "No upcoming online bookings in queue",
                            null,
                            titleColor,
                            14.sp,
                            weight,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            199686,
                            0,
                            131026,
                        )
                        // The hint is centred with TextAlign.Center and passes no weight. It
                        // therefore differs from the title in colour, size, weight and alignment.
                        TextComposables.text(
                            "Use Walk-In Blocker whenever someone sits at the shop counter.",
                            null,
                            AppColors.mutedText,
                            11.sp,
                            null,
                            0,
                            null,
                            TextAlign.Center,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            3078,
                            0,
                            130546,
                        )
                        // endNode() pairs with the startReusableNode above. It is reached on every
                        // path that opened the node, after the fourth child.
                        m.endNode()
                    }
                }
                unitValue
            }
            9 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // Unlike the plain labels, this text fills the modifier slot with
                        // padding(16.dp) and uses mutedText at 12.sp. It has no column of its own
                        // around it.
                        TextComposables.text(
                            "Tap + Add New to publish services so customers can book slots.",
                            modifier.padding(16.dp),
                            AppColors.mutedText,
                            12.sp,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            3126,
                            0,
                            131056,
                        )
                    }
                }
                unitValue
            }
            10 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // The icon is built on first use and cached for later calls.
                        var deleteIcon = ActionIcons.deleteCache
                        // Same first-use rule as the refresh icon, but the vector lives in
                        // ActionIcons.deleteCache, so the two icons never share a cache entry.
                        if (deleteIcon == null) {
                            val builder = VectorBuilder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = DefaultFillType
                            val brush = SolidColor(Color.Black)
                            val path = PathBuilder()
                            // The path has two closed subpaths, each opened by moveTo and ended by
                            // close(). Traced from (6, 19), the first runs to (8, 21), (16, 21),
                            // (18, 19), (18, 7), (6, 7) and back to (6, 19), covering y 7 to 21.
                            path.moveTo(6.0f, 19.0f)
                            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            path.horizontalLineToRelative(8.0f)
                            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.verticalLineTo(7.0f)
                            path.horizontalLineTo(6.0f)
                            path.verticalLineToRelative(12.0f)
                            path.close()
                            // The second subpath starts with a fresh moveTo so it is not joined to
                            // the first. From (19, 4) it passes (15.5, 4), (14.5, 3), (9.5, 3),
                            // (8.5, 4), (5, 4), (5, 6) and (19, 6), so it covers y 3 to 6.
                            path.moveTo(19.0f, 4.0f)
                            path.horizontalLineToRelative(-3.5f)
                            path.lineToRelative(-1.0f, -1.0f)
                            path.horizontalLineToRelative(-5.0f)
                            path.lineToRelative(-1.0f, 1.0f)
                            path.horizontalLineTo(5.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineToRelative(14.0f)
                            path.verticalLineTo(4.0f)
                            path.close()
                            VectorBuilder.addPath(builder, path.nodes, brush)
                            deleteIcon = builder.build()
                            ActionIcons.deleteCache = deleteIcon
                        }
                        val tint = AppColors.danger
                        // The delete icon uses the danger tint at 18.dp, the same size as the
                        // refresh icon.
                        IconComposables.icon(deleteIcon, "Delete service", modifier.size(18.dp), tint, m, 432, 0)
                    }
                }
                unitValue
            }
            11 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text(
                            "4-Digit Pass PIN",
                            null,
                            0,
                            0,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            6,
                            0,
                            131070,
                        )
                    }
                }
                unitValue
            }
            12 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // The PIN example is display text only. This body neither reads nor checks
                        // any PIN.
                        TextComposables.text("e.g. 4829", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, m, 6, 0, 131070)
                    }
                }
                unitValue
            }
            13 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        IconComposables.icon(CommonIcons.close(), "Close", null, AppColors.mutedText, m, 48, 4)
                    }
                }
                unitValue
            }
            14 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text(
                            "Walk-In Customer Name (Optional)",
                            null,
                            0,
                            0,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            6,
                            0,
                            131070,
                        )
                    }
                }
                unitValue
            }
            15 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text(
                            "e.g. Suresh Counter",
                            null,
                            0,
                            0,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            6,
                            0,
                            131070,
                        )
                    }
                }
                unitValue
            }
            16 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        IconComposables.icon(CommonIcons.close(), "Close", null, AppColors.mutedText, m, 48, 4)
                    }
                }
                unitValue
            }
            17 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text(
                            "Recharge Amount (₹)",
                            null,
                            0,
                            0,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            6,
                            0,
                            131070,
                        )
                    }
                }
                unitValue
            }
            18 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // The same prefix as branch 4, but coloured AppColors.accent instead of
                        // priceAccent.
                        TextComposables.text("₹ ", null, AppColors.accent, 0, FontWeights.semiBold, 0, null, null, 0, 0, false, 0, 0, null, m, 196614, 0, 131034)
                    }
                }
                unitValue
            }
            19 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text(
                            "Already paid by UPI? Enter UTR Ref",
                            null,
                            0,
                            0,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            6,
                            0,
                            131070,
                        )
                    }
                }
                unitValue
            }
            20 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        IconComposables.icon(CommonIcons.close(), "Close", null, AppColors.mutedText, m, 48, 4)
                    }
                }
                unitValue
            }
            21 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // This is the only close icon tinted primaryText instead of mutedText.
                        IconComposables.icon(CommonIcons.close(), "Close", null, AppColors.primaryText, m, 48, 4)
                    }
                }
                unitValue
            }
            22 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text("Street Address", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, m, 6, 0, 131070)
                    }
                }
                unitValue
            }
            23 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text("Area / Locality", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, m, 6, 0, 131070)
                    }
                }
                unitValue
            }
            24 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text("City", null, 0, 0, null, 0, null, null, 0, 0, false, 0, 0, null, m, 6, 0, 131070)
                    }
                }
                unitValue
            }
            25 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // The explainer column gets 16.dp padding. The node steps that follow run
                        // in the same order as in branch 8.
                        val padded = modifier.padding(16.dp)
                        val arrangements = Arrangement
                        // The column spaces its children by Arrangement.spacedBy(8.dp) and aligns them
                        // to the start, unlike the centred column of index 8.
                        val measurePolicy = ColumnPolicies.columnPolicy(Arrangement.spacedBy(8.dp), Alignment.Start, m, 6)
                        val keyHash = m.compoundKeyHash
                        val locals = m.currentCompositionLocalMap
                        val materialized = m.materialize(padded)
                        val factory = NodeSetters.nodeFactory
                        m.startReusableNode()
                        if (m.inserting) {
                            m.createNode(factory)
                        } else {
                            m.useNode()
                        }
                        // As in branch 8, the measure policy, locals, key hash and modifier are
                        // all written before any child text is emitted.
                        Updater<Any?>(m).set(measurePolicy, NodeSetters.setMeasurePolicy)
                        Updater<Any?>(m).set(locals, NodeSetters.setLocals)
                        val setKeyHash = NodeSetters.setKeyHash
                        if (m.inserting || m.rememberedValue() != keyHash) {
                            m.updateRememberedValue(keyHash); m.apply(keyHash, setKeyHash)
                        }
                        Updater<Any?>(m).set(materialized, NodeSetters.setModifier)
                        // headingColor and weight are read once and reused for all three numbered
                        // headings, so changing either one restyles every heading together.
                        val headingColor = AppColors.accent
                        val weight = FontWeights.semiBold
                        // The children come in three heading-then-body pairs. The numbers are
                        // literal text, so reordering the calls means renumbering the strings.
                        TextComposables.text(
                            "1. Direct Haircut Collection",
                            null,
                            headingColor,
                            13.sp,
                            weight,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            199686,
                            0,
                            131026,
                        )
                        // bodyColor is likewise shared by the three 12.sp body paragraphs.
                        val bodyColor = AppColors.bodyText
                        TextComposables.text(
                            "Partners collect 100% of the haircut service price directly from customers via Cash or UPI at the salon.",
                            null,
                            bodyColor,
                            12.sp,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            3078,
                            0,
                            131058,
                        )
                        // The ₹5 figure is part of the literal heading text. It is not computed or
                        // read from any value in this code.
                        TextComposables.text(
                            "2. Transparent ₹5 Platform Settlement",
                            null,
                            headingColor,
                            13.sp,
                            weight,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            199686,
                            0,
                            131026,
                        )
                        TextComposables.text(
                            "Each confirmed online booking maintains transparent wallet accounting without hidden commission cuts.",
                            null,
                            bodyColor,
                            12.sp,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            3078,
                            0,
                            131058,
                        )
                        TextComposables.text(
                            "3. Verified Location & Photos",
                            null,
                            headingColor,
                            13.sp,
                            weight,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            199686,
                            0,
                            131026,
                        )
                        TextComposables.text(
                            "Ensure accurate salon photos and on-site GPS verification to rank higher for nearby customers.",
                            null,
                            bodyColor,
                            12.sp,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            3078,
                            0,
                            131058,
                        )
                        // endNode() closes the explainer column after the sixth text.
                        m.endNode()
                    }
                }
                unitValue
            }
            26 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text(
                            "Custom Apology Message",
                            null,
                            0,
                            0,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            6,
                            0,
                            131070,
                        )
                    }
                }
                unitValue
            }
            27 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        // Wallet icon from ActionIcons.wallet(), drawn in AppColors.accent with a
                        // null modifier.
                        IconComposables.icon(ActionIcons.wallet(), "Wallet", null, AppColors.accent, m, 48, 4)
                    }
                }
                unitValue
            }
            28 -> {
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text(
                            "Owner Full Name",
                            null,
                            0,
                            0,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            6,
                            0,
                            131070,
                        )
                    }
                }
                unitValue
            }
            else -> {
                // Reached for index 29 and for any index with no branch of its own. An unexpected
                // index therefore draws "Email Address" instead of failing.
                val m = o1 as ComposeContext
                val changed = (o2 as Number).toInt()
                when {
                    (changed and 0x3) == 2 && m.skipping() -> {
                        m.skipToGroupEnd()
                    }
                    else -> {
                        TextComposables.text(
                            "Email Address",
                            null,
                            0,
                            0,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            m,
                            6,
                            0,
                            131070,
                        )
                    }
                }
                unitValue
            }
        }
    }
}
