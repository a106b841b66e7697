package si.galsavo.mm.util;

/** CommonUtils. */
public class CommonUtils implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
