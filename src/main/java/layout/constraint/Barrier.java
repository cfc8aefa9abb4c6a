/*
 * Places one side of a collapsed widget at the outermost edge of a set of referenced widgets, and
 * does so by two routes. addToSolver turns the relation into inequality rows and equalities for
 * the linear solver. resolveAnchors and computeBarrierPosition instead resolve it directly on
 * resolution nodes. resolveAnchors collects the referenced anchors into the shared anchors list
 * that computeBarrierPosition then reads, so it must run first, and resetSolverVariables empties
 * that list. Every loop reads only the first widgetCount widgets and skips those whose
 * participates() is false unless allowsGone is set.
 */
package layout.constraint;

import java.util.ArrayList;

import layout.solver.ArrayRow;
import layout.solver.LinearSystem;
import layout.solver.SolverVariable;

/**
 * Barrier can be used to create a virtual guideline that depends on
 * the position of a set of widgets.
 */
public final class Barrier extends ConstraintWidget
{
    /**
     * When true, referenced widgets whose participates() returns false are still counted in every
     * loop over widgets.
     */
    public boolean allowsGone;
    /**
     * Index into allAnchors: 0 left, 1 right, 2 top, 3 bottom. With any other value, addToSolver
     * stops after creating variables and both resolution methods return early.
     */
    public int barrierSide;
    /**
     * Same-side resolution nodes of the referenced widgets, rebuilt by resolveAnchors and consumed
     * by computeBarrierPosition.
     */
    public ArrayList<ResolutionAnchor> anchors;
    /**
     * Number of leading entries of widgets that are read; later entries are ignored.
     */
    public int widgetCount;
    public ConstraintWidget[] widgets;

    /**
     * @inheritDoc
     */
    @Override
    public void addToSolver( LinearSystem system )
    {
        // The array is filled so that each index matches the barrierSide numbering, and then each
        // of the four anchors gets a solver variable.
        ConstraintAnchor[] allAnchors = this.allAnchors;
        allAnchors[0] = this.left;
        allAnchors[2] = this.top;
        allAnchors[1] = this.right;
        allAnchors[3] = this.bottom;
        for ( int i = 0; i < allAnchors.length; ++i )
        {
            ConstraintAnchor anchor = allAnchors[i];
            anchor.solverVariable = system.createObjectVariable( anchor );
        }
        int side = this.barrierSide;
        // For a side outside 0 to 3 no constraints are added; only the four variables exist.
        if ( side >= 0 && side < 4 )
        {
            ConstraintAnchor barrier = allAnchors[side];

            // Check whether a referenced widget has dimension behaviour 3 along the barrier's axis
            boolean hasMatchConstraintWidgets = false;
            for ( int i = 0; i < widgetCount; ++i )
            {
                ConstraintWidget widget = widgets[i];
                if ( !allowsGone && !widget.participates() ) continue;

                int side2 = barrierSide;
                // Sides 0 and 1 read the horizontal behaviour at index 0, and sides 2 and 3 read
                // the vertical one at index 1. The loop stops at the first widget with behaviour
                // 3.
                if ( side2 == 0 || side2 == 1 )
                {
                    int behaviour = widget.dimensionBehaviours[ 0];
                    if ( behaviour == 3 )
                    {
                        hasMatchConstraintWidgets = true;
                        break;
                    }
                }
                else if ( side2 == 2 || side2 == 3 )
                {
                    int behaviour = widget.dimensionBehaviours[1];
                    if ( behaviour == 3 )
                    {
                        hasMatchConstraintWidgets = true;
                        break;
                    }
                }
            }
            // No slack when the parent's dimension behaviour along this axis is 2
            if ( barrierSide == 0 || barrierSide == 1 )
            {
                if ( parent.dimensionBehaviours[0] == 2 ) hasMatchConstraintWidgets = false;
            }
            else
            {
                if ( parent.dimensionBehaviours[1] == 2 ) hasMatchConstraintWidgets = false;
            }
            // Go around the children widgets and update them individually
            for ( int i = 0; i < widgetCount; ++i )
            {
                ConstraintWidget widget = widgets[i];
                if ( !allowsGone && !widget.participates() ) continue;

                // Each counted widget's anchor on the same side gets a fresh variable, stored back
                // on the anchor so the row and later steps use the same one.
                SolverVariable sv = system.createObjectVariable( widget.allAnchors[barrierSide] );
                widget.allAnchors[barrierSide].solverVariable = sv;
                int side2 = barrierSide;
                // Left and top sides build each row with createRowLowerThan, and right and bottom
                // sides with createRowGreaterThan, giving one zero-margin row per counted widget.
                if ( ( side2 == 0 ) || ( side2 == 2 ) )
                {
                    ArrayRow row = system.createRow();
                    SolverVariable slack = system.createTempRow();
                    slack.constant = 0;
                    row.createRowLowerThan( barrier.solverVariable, sv, slack, 0 );
                    // include a slack variable in our barrier.
                    if ( hasMatchConstraintWidgets )
                    {
                        float count = row.variables.c( slack );
                        // The int cast truncates toward zero, so a value of 1.5 from c gives an
                        // amount of -1 rather than -1.5.
                        float amount = count * -1;
                        row.variables.g( system.newRow( 1 ), (int) amount );
                    }
                    system.addConstraint( row );
                }
                else
                {
                    ArrayRow row = system.createRow();
                    SolverVariable slack = system.createTempRow();
                    slack.constant = 0;

                    row.createRowGreaterThan( barrier.solverVariable, sv, slack, 0 );
                    // include a slack variable in our barrier.
                    if ( hasMatchConstraintWidgets )
                    {
                        float count = row.variables.c( slack );
                        float amount = count * -1;
                        row.variables.g( system.newRow( 1 ), (int) ( amount ) );
                    }
                    system.addConstraint( row );
                }
            }
            // The barrier is collapsed by making the anchor opposite its side equal to that side
            // at strength 6. Unless behaviour 3 was found, the left variable (sides 0 and 1) or
            // the top variable (sides 2 and 3) is also tied at strength 5 to the parent's right,
            // left, bottom or top edge, for sides 0 to 3 in that order.
            int side2 = barrierSide;
            if ( side2 == 0 )
            {
                system.addEquality( right.solverVariable, left.solverVariable, 0, 6 );
                if ( !hasMatchConstraintWidgets )
                {
                    system.addEquality( left.solverVariable, parent.right.solverVariable, 0, 5 );
                }
            }
            else if ( side2 == 1 )
            {
                system.addEquality( left.solverVariable, right.solverVariable, 0, 6 );
                if ( !hasMatchConstraintWidgets )
                {
                    system.addEquality( left.solverVariable, parent.left.solverVariable, 0, 5 );
                }
            }
            else if ( side2 == 2 )
            {
                system.addEquality( bottom.solverVariable, top.solverVariable, 0, 6 );
                if ( !hasMatchConstraintWidgets )
                {
                    system.addEquality( top.solverVariable, parent.bottom.solverVariable, 0, 5 );
                }
            }
            else if ( side2 == 3 )
            {
                system.addEquality( top.solverVariable, bottom.solverVariable, 0, 6 );
                if ( !hasMatchConstraintWidgets )
                {
                    system.addEquality( top.solverVariable, parent.top.solverVariable, 0, 5 );
                }
            }
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean participates()
    {
        // Always true, so a barrier listed in another barrier's widgets is never skipped by the
        // allowsGone check.
        return true;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void resolveAnchors( int level )
    {
        ArrayList<ResolutionAnchor> anchors = this.anchors;
        // Both early returns come before the list is cleared, so a null parent or a disabled
        // optimization 2 leaves the list from an earlier run in place.
        if ( parent == null ) return;

        // The parent must be a ConstraintWidgetContainer; the cast throws otherwise.
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) this.parent;
        if ( !container.hasOptimization( 2 ) ) return;

        int side = this.barrierSide;

        ConstraintAnchor left = this.left;
        ConstraintAnchor right = this.right;
        ConstraintAnchor top = this.top;
        ConstraintAnchor bottom = this.bottom;

        ResolutionAnchor main = null;
        switch ( side )
        {
            case 0:
                main = left.resolutionNode;
                break;
            case 2:
                main = top.resolutionNode;
                break;
            case 1:
                main = right.resolutionNode;
                break;
            case 3:
                main = bottom.resolutionNode;
                break;
            default:
                return;
        }
        // The barrier side's node gets state 5, and the two anchors of the other axis are pinned
        // to offset 0 with no pivot, because the barrier moves only along its own axis.
        main.state = 5;
        if ( side == 0 || side == 1 )
        {
            top.resolutionNode.resolveTo( null, 0 );
            bottom.resolutionNode.resolveTo( null, 0 );
        }
        else
        {
            left.resolutionNode.resolveTo( null, 0 );
            right.resolutionNode.resolveTo( null, 0 );
        }

        // The list is rebuilt from the counted widgets' same-side nodes, and main is registered
        // with each of them through addDependent.
        anchors.clear();
        for ( int i = 0; i < widgetCount; ++i )
        {
            ConstraintWidget widget = widgets[i];
            if ( !allowsGone && !widget.participates() ) continue;

            ResolutionAnchor target = null;
            switch ( side )
            {
                case 0:
                    target = widget.left.resolutionNode;
                    break;
                case 2:
                    target = widget.top.resolutionNode;
                    break;
                case 1:
                    target = widget.right.resolutionNode;
                    break;
                case 3:
                    target = widget.bottom.resolutionNode;
                    break;
            }
            if ( target == null ) continue;

            anchors.add( target );
            target.addDependent( main );
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void resetSolverVariables()
    {
        // Emptying anchors as well means computeBarrierPosition finds no stale nodes until
        // resolveAnchors refills the list.
        super.resetSolverVariables();
        anchors.clear();
    }

    /**
     * Return the min/max value of all the referenced widgets
     */
    @Override
    public void computeBarrierPosition()
    {
        final ArrayList<ResolutionAnchor> anchors = this.anchors;
        int side = this.barrierSide;

        ConstraintAnchor left = this.left;
        ConstraintAnchor right = this.right;
        ConstraintAnchor top = this.top;
        ConstraintAnchor bottom = this.bottom;

        // Left and top search for the minimum offset, starting from Float.MAX_VALUE; right and
        // bottom search for the maximum, starting from 0.
        float value = Float.MAX_VALUE;

        ResolutionAnchor main = null;

        switch ( side )
        {
            case 0:
                main = left.resolutionNode;
                break;
            case 2:
                main = top.resolutionNode;
                break;
            case 1:
                main = right.resolutionNode;
                value = 0;
                break;
            case 3:
                main = bottom.resolutionNode;
                value = 0;
                break;
            default:
                return;
        }
        final int size = anchors.size();
        ResolutionAnchor candidate = null;
        for ( int i = 0; i < size; ++i )
        {
            ResolutionAnchor temp = anchors.get( i );
            // If any collected node is not in mode 1, the method returns without resolving, and
            // main is left unchanged.
            if ( temp.mode != 1 ) return;
            switch ( side )
            {
                case 0:
                case 2:
                {
                    // For offsets 40, 120 and 90, a left barrier ends at 40 and a right barrier at
                    // 120; the candidate is the pivot of the winning node.
                    if ( temp.offset < value )
                    {
                        candidate = temp.pivot;
                        value = temp.offset;
                    }
                    break;
                }
                case 1:
                case 3:
                {
                    if ( temp.offset > value )
                    {
                        candidate = temp.pivot;
                        value = temp.offset;
                    }
                }
            }
        }
        // If the list is empty, or if every right or bottom offset is at most 0, the candidate
        // stays null and the offset keeps its start value.
        main.pivot = candidate;
        main.offset = value;
        main.resolve();
        // The anchor opposite to the barrier side follows the resolved position
        switch ( side )
        {
            case 0:
            {
                right.resolutionNode.resolveTo( candidate, value );
                break;
            }
            case 2:
            {
                bottom.resolutionNode.resolveTo( candidate, value );
                break;
            }
            case 1:
            {
                left.resolutionNode.resolveTo( candidate, value );
                break;
            }
            case 3:
            {
                top.resolutionNode.resolveTo( candidate, value );
            }
        }
    }
}
