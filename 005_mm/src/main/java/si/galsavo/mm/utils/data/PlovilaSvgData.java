package si.galsavo.mm.utils.data;

/** PlovilaSvgData. */
public class PlovilaSvgData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
