/*
 * Immutable row for a user-log table, recording an owner and a vessel by id and display name, plus
 * a time.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

import si.galsavo.common.annotations.TableProperties;

public class UserLogData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private Long idLastnika;
	private Long idPlovila;
	private String owner;
	private String vessel;
	private LocalDateTime time;

	public String getId() {
		return id;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	@TableProperties(captionKey = "OWNER_NS")
	public String getOwner() {
		return owner;
	}

	@TableProperties(captionKey = "VESSEL_NS")
	public String getVessel() {
		return vessel;
	}

	@TableProperties(captionKey = "TIME_NS")
	public LocalDateTime getTime() {
		return time;
	}

	public UserLogData(Long idLastnika, Long idPlovila, String owner, String vessel, LocalDateTime time) {
		// Builds a composite id from both ids, so 7 and 8 give "7/8"; a null id appears as the
		// text "null", as string concatenation does.
		this.id = idLastnika + "/" + idPlovila;
		this.idLastnika = idLastnika;
		this.idPlovila = idPlovila;
		this.owner = owner;
		this.vessel = vessel;
		this.time = time;
	}

	/**
	 * Compares only the two ids and ignores names and time, null-safe through Objects.equals; a
	 * null other gives false.
	 */
	public boolean isSameTarget(UserLogData other) {
		return other != null && Objects.equals(idLastnika, other.idLastnika) && Objects.equals(idPlovila, other.idPlovila);
	}
}
