package si.galsavo.mm.utils.data;

/** TimerMemoryData. */
public class TimerMemoryData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
