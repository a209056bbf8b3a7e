package app.colorspace

/**
 * Base type for color spaces, identified by a name, a color model and an id.
 */
abstract class ColorSpace(
    /**
     * The name of this color space; it contains at least 1 character.
     */
    public val name: String,
    /**
     * The color model of this color space.
     */
    public val model: ColorModel,
    /**
     * The id of this color space, between -1 and 63.
     */
    public val id: Int
) {

    /**
     * Rejects an empty name or an id outside -1..63 with IllegalArgumentException, so every
     * instance holds these ranges.
     */
    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(!(id < -1 || id > 63)) { "The id must be between -1 and 63" }
    }

    /**
     * Whether this color space is wide-gamut; false unless a subclass says otherwise.
     */
    public open fun isWideGamut(): Boolean {
        // Subclasses override this to report a wide gamut.
        return false
    }

    /**
     * Two color spaces are equal when they have the same class, id, name and model.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means two different subclasses are never equal, even with the
        // same id, name and model.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ColorSpace
        if (id != that.id) return false
        if (name != that.name) return false
        return model == that.model
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal color spaces always hash alike.
        var result: Int = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "$name (id=$id, model=$model)"
    }

    public abstract fun getMinValue(component: Int): Float

    public abstract fun getMaxValue(component: Int): Float

    public abstract fun toLongColor(r: Float, g: Float, b: Float): Long

    public abstract fun computeLuminance(r: Float, g: Float, b: Float): Float

    public abstract fun convert(
        r: Float, g: Float,
        b: Float, a: Float,
        destination: ColorSpace
    ): Long
}
