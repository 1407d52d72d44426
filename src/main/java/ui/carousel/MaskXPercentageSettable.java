/*
 * Lets callers set a horizontal mask percentage as a float on any implementer.
 */
package ui.carousel;

public interface MaskXPercentageSettable {
    void setMaskXPercentage(float f);
}
