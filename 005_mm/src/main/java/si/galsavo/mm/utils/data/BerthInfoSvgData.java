package si.galsavo.mm.utils.data;

/** BerthInfoSvgData. */
public class BerthInfoSvgData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
