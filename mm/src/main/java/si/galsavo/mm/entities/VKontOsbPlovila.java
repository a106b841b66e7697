/*
 * Maps a row of V_KONTOSBPLOVILA that links idOsebe to idPlovila, with osebaName and a coOwner
 * string, to a JPA entity keyed by idKontOsbPlovila. getValue, getName and getInternalDesc expose
 * the key and osebaName.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_KONTOSBPLOVILA")
public class VKontOsbPlovila implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idKontOsbPlovila;
	@Transient
	private boolean insertBoatsForOwner;
	private String osebaName;
	private Long idPlovila;
	private Long idOsebe;
	private String coOwner;

	public Long getIdKontOsbPlovila() {
		return idKontOsbPlovila;
	}

	public void setIdKontOsbPlovila(Long idKontOsbPlovila) {
		this.idKontOsbPlovila = idKontOsbPlovila;
	}

	public boolean isInsertBoatsForOwner() {
		return insertBoatsForOwner;
	}

	public void setInsertBoatsForOwner(boolean insertBoatsForOwner) {
		this.insertBoatsForOwner = insertBoatsForOwner;
	}

	@TableProperties(captionKey = "OSEBA_NAME_NS")
	public String getOsebaName() {
		return osebaName;
	}

	public void setOsebaName(String osebaName) {
		this.osebaName = osebaName;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_OSEBE_NS")
	public Long getIdOsebe() {
		return idOsebe;
	}

	public void setIdOsebe(Long idOsebe) {
		this.idOsebe = idOsebe;
	}

	@TableProperties(captionKey = "CO_OWNER")
	public String getCoOwner() {
		return coOwner;
	}

	public void setCoOwner(String coOwner) {
		this.coOwner = coOwner;
	}

	/**
	 * getName and getInternalDesc return the same osebaName, so two rows with the same name look
	 * alike through them and only getValue tells them apart.
	 */
	public Object getValue() {
		return idKontOsbPlovila;
	}

	public String getName() {
		return osebaName;
	}

	public String getInternalDesc() {
		return osebaName;
	}
}
