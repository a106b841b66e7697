package si.galsavo.mm.utils.data;

/** BerthColorData. */
public class BerthColorData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
