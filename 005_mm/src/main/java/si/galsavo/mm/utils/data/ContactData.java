package si.galsavo.mm.utils.data;

/** ContactData. */
public class ContactData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
