package si.galsavo.mm.utils.data;

/** UserSessionMiscData. */
public class UserSessionMiscData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
