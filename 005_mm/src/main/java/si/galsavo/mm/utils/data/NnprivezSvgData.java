package si.galsavo.mm.utils.data;

/** NnprivezSvgData. */
public class NnprivezSvgData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
