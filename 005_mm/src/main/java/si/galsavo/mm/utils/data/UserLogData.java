package si.galsavo.mm.utils.data;

/** UserLogData. */
public class UserLogData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
