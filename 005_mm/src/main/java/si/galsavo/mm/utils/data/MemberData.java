package si.galsavo.mm.utils.data;

/** MemberData. */
public class MemberData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
