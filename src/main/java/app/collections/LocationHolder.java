/*
 * Holds one mutable int location, with Integer.MIN_VALUE meaning no location; toString appends the
 * value to the default identity string.
 */
package app.collections;

public final class LocationHolder{

    public int location;

    public LocationHolder(int location){
        this.location = location;
    }

    public final boolean hasLocation(){
        return location != Integer.MIN_VALUE;
    }

    @Override
    public
    String toString(){
        var sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("{ location = ");
        sb.append(location);
        sb.append(" }");
        return sb.toString();
    }
}
