package si.galsavo.mm.utils.data;

/** NnprivezSumData. */
public class NnprivezSumData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
