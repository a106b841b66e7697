package si.galsavo.mm.utils.data;

/** TextInputData. */
public class TextInputData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
