/*
 * Registers a fixed set of operator objects with the inherited OperatorRegistry and declares, as
 * abstract methods, the path and drawing operations that subclasses must supply. Each instance
 * keeps the ContentHandler it was built with and starts with the same operators, added in the same
 * order. Subclasses provide the current point, path building through move, line, cubic, arc and
 * close calls, the fill and clip rules, path filling and shape drawing; processGlyphOp and
 * drawShape may fail with IOException.
 */
package font.path;

import android.graphics.Path;
import android.graphics.PointF;

import java.io.IOException;

import actions.ActionFlag;

import auxiliary.AuxiliaryHandler;
import auxiliary.AuxiliaryOperator;

import core.CoreAction;
import core.CoreCommand;
import core.CoreDirective;
import core.CoreHandler;
import core.CoreInstruction;
import core.CoreOperator;
import core.CoreProcessor;
import core.CoreStep;

import document.ContentHandler;

import extended.ExtendedAction;
import extended.ExtendedCommand;
import extended.ExtendedHandler;
import extended.ExtendedOperator;

import shapes.ShapeRegion;

import supplementary.SupplementaryOperator;

public abstract class GlyphPathBuilder extends OperatorRegistry {

    /**
     * The handler given at construction; final, so it can't be replaced later.
     */
    public final ContentHandler handler;

    public GlyphPathBuilder(ContentHandler handler) {

        this.handler = handler;

        // Every instance registers this same list in this order, and it does so before any
        // subclass constructor body runs.
        addOperator(new CoreOperator(4));
        addOperator(new CoreHandler());
        addOperator(new CoreOperator(3));
        addOperator(new CoreProcessor());
        addOperator(new CoreOperator(1));
        addOperator(new ExtendedOperator(15));
        addOperator(new CoreOperator(6));
        addOperator(new ExtendedOperator(5));
        addOperator(new ExtendedOperator(1));
        addOperator(new ExtendedOperator(0));
        addOperator(new ExtendedOperator(10));
        addOperator(new CoreOperator(9));
        addOperator(new ExtendedOperator(16));
        addOperator(new CoreAction());
        addOperator(new CoreStep());
        addOperator(new CoreCommand());
        addOperator(new ExtendedHandler(2));
        addOperator(new ExtendedAction(2));
        addOperator(new ExtendedOperator(9));
        addOperator(new CoreOperator(5));
        addOperator(new ExtendedOperator(8));
        addOperator(new AuxiliaryOperator());
        addOperator(new AuxiliaryHandler());
        addOperator(new ExtendedHandler(1));
        addOperator(new ExtendedAction(1));
        addOperator(new CoreOperator(11));
        addOperator(new CoreOperator(12));
        addOperator(new ExtendedOperator(11));
        addOperator(new CoreOperator(10));
        addOperator(new ExtendedOperator(7));
        addOperator(new ExtendedOperator(6));
        addOperator(new CoreOperator(0));
        addOperator(new ExtendedHandler(3));
        addOperator(new ExtendedAction(3));
        addOperator(new ExtendedOperator(14));
        addOperator(new CoreOperator(2));
        addOperator(new CoreOperator(14));
        addOperator(new ExtendedCommand(1));
        addOperator(new ExtendedCommand(0));
        addOperator(new ExtendedHandler(0));
        addOperator(new ExtendedAction(0));
        addOperator(new CoreOperator(13));
        addOperator(new ExtendedOperator(19));
        addOperator(new ExtendedOperator(20));
        addOperator(new ExtendedOperator(17));
        addOperator(new ExtendedOperator(18));
        addOperator(new ExtendedOperator(21));
        addOperator(new ExtendedOperator(27));
        addOperator(new ExtendedOperator(28));
        addOperator(new ExtendedOperator(23));
        addOperator(new ExtendedOperator(13));
        addOperator(new ExtendedOperator(24));
        addOperator(new ExtendedOperator(25));
        addOperator(new ExtendedOperator(26));
        addOperator(new ExtendedOperator(22));
        addOperator(new CoreOperator(8));
        addOperator(new ExtendedOperator(12));
        addOperator(new CoreDirective());
        addOperator(new CoreInstruction());
        addOperator(new CoreOperator(7));
        addOperator(new SupplementaryOperator(1));
        addOperator(new SupplementaryOperator(0));
        addOperator(new ExtendedOperator(2));
        addOperator(new ExtendedOperator(3));
        addOperator(new ExtendedOperator(4));
    }

    public abstract void beginPath();

    /**
     * Fill and clip rules both use Android's Path.FillType, so each chooses among winding,
     * even-odd and their inverse variants.
     */
    public abstract void setFillRule(Path.FillType fillType);

    public abstract void setClipRule(Path.FillType fillType);

    public abstract PointF getCurrentPoint();

    public abstract void moveTo(float x, float y);

    public abstract void lineTo(float x, float y);

    /**
     * Declared to throw IOException, which callers must handle.
     */
    public abstract void processGlyphOp(ActionFlag actionFlag) throws IOException;

    public abstract void endPath();

    /**
     * All four points are passed as PointF objects, unlike moveTo and lineTo, which take separate
     * floats.
     */
    public abstract void cubicTo(PointF p1, PointF p2, PointF p3, PointF p4);

    public abstract void fillPath(Path.FillType fillType);

    public abstract void closePath();

    public abstract void arcTo(float startAngleDegrees, float sweepRange, float centerAngleDegrees, float xRadius2, float yRadius2, float centerVertDegrees);

    /**
     * Also declared to throw IOException.
     */
    public abstract void drawShape(ShapeRegion region) throws IOException;
}
