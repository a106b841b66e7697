package si.galsavo.mm.utils.data;

/** DateInputData. */
public class DateInputData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
