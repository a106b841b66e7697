package si.galsavo.mm.utils.data;

/** ItemTranslationData. */
public class ItemTranslationData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
