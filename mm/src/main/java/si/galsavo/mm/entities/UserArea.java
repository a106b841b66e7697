package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/** An area (object) assigned to a user; a user with none is assigned every area. */
@Entity
@Table(name = "USERAREA")
public class UserArea implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column assigns the id on insert, so it stays null until the entity is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String nuser;
	private String objekt;

	public void setNuser(String nuser) {
		this.nuser = nuser;
	}

	public void setObjekt(String objekt) {
		this.objekt = objekt;
	}
}
