package si.galsavo.mm.utils.data;

/** ColorRGBData. */
public class ColorRGBData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
