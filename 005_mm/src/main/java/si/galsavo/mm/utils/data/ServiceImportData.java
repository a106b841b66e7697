package si.galsavo.mm.utils.data;

/** ServiceImportData. */
public class ServiceImportData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
