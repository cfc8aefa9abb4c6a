package layout.constraint;

import layout.constraint.debug.TypeNames;

import layout.solver.AnchorTypes;
import layout.solver.SolverVariable;

/**
 * A Constraint represents a constraint connection / relationship of one widget to another.
 */
public final class ConstraintAnchor {

    /**
     * The anchor to which this anchor is connected to, null if it is currently not connected.
     */
    public ConstraintAnchor target;

    /**
     * The margin with respect to this connection
     */
    public int margin;

    /**
     * The margin when connected to a gone widget
     */
    public int goneMargin;

    /**
     * The connection strength
     */
    public int strength;

    /**
     * The connection type
     */
    public int connectionType;

    /**
     * The type of this connection
     */
    public final int type;

    /**
     * The owner of this constraint anchor - the widget who owns it
     */
    public final ConstraintWidget owner;

    /**
     * The SolverVariable related to this anchor used in the linear solver.
     */
    public SolverVariable solverVariable;

    /**
     * The resolution node for this anchor
     */
    public final ResolutionAnchor resolutionNode;

    /**
     * Constructor
     * @param owner which widget the anchor is attached to.
     * @param type What type of anchor we are building.
     */
    public ConstraintAnchor(ConstraintWidget owner, int type)
    {
        // Every anchor owns one node for its lifetime, and the node points back to this anchor.
        ResolutionAnchor node = new ResolutionAnchor();
        node.state = 0;
        node.dependent = null;
        node.direction = 1;
        node.source = null;
        node.anchor = this;
        this.resolutionNode = node;
        this.margin = 0;
        // -1 means no gone margin; getMargin uses only values above -1.
        this.goneMargin = -1;
        this.strength = 1;
        this.connectionType = 0;
        this.owner = owner;
        this.type = type;
    }

    /**
     * Connect this anchor to another one; a null anchor disconnects it.
     * Unless forced, the connection is only made when the two anchor types are compatible.
     * @return true if the connection was made
     */
    public boolean connect( ConstraintAnchor toAnchor, int margin, int goneMargin, int strength, int connectionType, boolean forceConnection )
    {
        // Disconnecting resets margin, gone margin and strength, but sets connectionType to 2
        // instead of the 0 used by the constructor and reset.
        if ( toAnchor == null )
        {
            this.target = null;
            this.margin = 0;
            this.goneMargin = -1;
            this.strength = 1;
            this.connectionType = 2;
            return true;
        }
        // A forced connection skips every check below, including the baseline rule.
        if ( !forceConnection )
        {
            ConstraintWidget targetOwner = toAnchor.owner;
            int targetType = toAnchor.type;
            int ownType = this.type;
            boolean compatible;
            if ( targetType == ownType )
            {
                // Same types connect, except type 6 when either widget's baseline distance is not positive
                compatible = !( ownType == 6 && ( targetOwner.baselineDistance <= 0 || owner.baselineDistance <= 0 ) );
            }
            else
            {
                // Other-type checks go by the ordinal of the own type. Ordinals 0, 5, 7 and 8
                // accept nothing. 1 and 3 accept target types 2 or 4, plus 8 on a Guideline. 2 and
                // 4 accept 3 or 5, plus 9 on a Guideline. 6 accepts anything but 6, 8 and 9.
                switch ( AnchorTypes.ordinalOf( ownType ) )
                {
                    case 0:
                    case 5:
                    case 7:
                    case 8:
                        compatible = false;
                        break;
                    case 1:
                    case 3:
                        compatible = targetType == 2 || targetType == 4;
                        if ( targetOwner instanceof Guideline )
                        {
                            compatible = compatible || targetType == 8;
                        }
                        break;
                    case 2:
                    case 4:
                        compatible = targetType == 3 || targetType == 5;
                        if ( targetOwner instanceof Guideline )
                        {
                            compatible = compatible || targetType == 9;
                        }
                        break;
                    case 6:
                        compatible = targetType != 6 && targetType != 8 && targetType != 9;
                        break;
                    default:
                        // Any other ordinal is treated as impossible and throws.
                        throw new AssertionError( TypeNames.nameOf( ownType ) );
                }
            }
            if ( !compatible ) return false;
        }
        this.target = toAnchor;
        // Negative margins are stored as 0; goneMargin is stored exactly as given.
        this.margin = margin > 0 ? margin : 0;
        this.goneMargin = goneMargin;
        this.strength = strength;
        this.connectionType = connectionType;
        return true;
    }

    /**
     * Return the connection margin, which can be the gone margin
     * depending on the state of the connected widget.
     */
    public int getMargin()
    {
        // A gone owner (visibility 8) has no margin. The gone margin applies only when set and the
        // target's owner is gone, e.g. margin 16, goneMargin 4 and a gone target give 4.
        if ( owner.visibility == 8 ) return 0;
        if ( goneMargin > -1 && target != null && target.owner.visibility == 8 )
        {
            return goneMargin;
        }
        return margin;
    }

    /**
     * Return true if we are connected
     */
    public boolean isConnected()
    {
        return ( target != null );
    }

    /**
     * Reset the anchor.
     */
    public void reset()
    {
        target = null;
        margin = 0;
        goneMargin = -1;
        // Strength becomes 2 here, while the constructor and a null connect use 1.
        strength = 2;
        connectionType = 0;
        resolutionNode.reset();
    }

    /**
     * Creates the solver variable for the type of this anchor.
     */
    public void createSolverVariable()
    {
        // initialize the SolverVariable associated with this anchor.
        if ( solverVariable == null )
        {
            // Created once and reset afterwards, so the same variable object is reused across
            // solves.
            solverVariable = new SolverVariable( 1 );
        }
        else
        {
            solverVariable.reset();
        }
    }

    /**
     * Return a human readable string of this anchor - type and owner.
     */
    public String toString()
    {
        return ( owner.debugName + ":" + TypeNames.nameOf( type ) );
    }

}
