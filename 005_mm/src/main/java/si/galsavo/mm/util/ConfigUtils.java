package si.galsavo.mm.util;

/** ConfigUtils. */
public class ConfigUtils implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
