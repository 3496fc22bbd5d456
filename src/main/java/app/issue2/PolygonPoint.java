/*
 * Immutable pair of float coordinates with value equality, usable as a map key or set element.
 * equals and hashCode both go through Float's own comparison and hashing, so NaN equals NaN while
 * 0.0 and -0.0 differ, which keeps the two methods consistent.
 */
package app.issue2;

public final class PolygonPoint
{
    public final float x;
    public final float y;

    public PolygonPoint( float x, float y )
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        else if ( ! ( o instanceof PolygonPoint ) )
        {
            return false;
        }
        else
        {
            PolygonPoint other = ( PolygonPoint ) o;
            if ( Float.compare( this.x, other.x ) != 0 )
            {
                return false;
            }
            else
            {
                return Float.compare( this.y, other.y ) == 0;
            }
        }
    }

    @Override
    public final int hashCode()
    {
        int result = Float.hashCode( this.x );
        // Combines the hashes as hash(x) * 31 + hash(y), so swapped points such as (1, 2) and (2,
        // 1) usually hash differently.
        result = Float.hashCode( this.y ) + result * 31;
        return result;
    }

    @Override
    public final String toString()
    {
        return "PolygonPoint(x=" + x + ", y=" + y + ")";
    }
}
