/**
 * One party member, known by the name the pause screen lists.
 */
public class PartyMember {

    String name;

    public PartyMember(String name) {
        this.name = name;
    }
}
