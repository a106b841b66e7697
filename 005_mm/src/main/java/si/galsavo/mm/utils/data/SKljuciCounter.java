package si.galsavo.mm.utils.data;

/** SKljuciCounter. */
public class SKljuciCounter implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
