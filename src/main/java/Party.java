import java.util.Vector;

/**
 * members is a raw Vector, so each entry must be cast to PartyMember.
 */
public class Party {

    // PartyMember entries; the newest is last.
    Vector members = new Vector();
}
