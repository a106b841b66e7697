package si.galsavo.mm.utils.data;

/** EmailTemplateData. */
public class EmailTemplateData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
