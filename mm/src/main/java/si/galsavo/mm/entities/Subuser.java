/*
 * Maps SUBUSER rows that pair a user id with a parent user id, both bare Long columns without JPA
 * relationships, under a database-generated key. No getter or setter adds logic.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SUBUSER")
public class Subuser implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idUser;
	private Long idParentUser;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdUser() {
		return idUser;
	}

	public void setIdUser(Long idUser) {
		this.idUser = idUser;
	}

	public Long getIdParentUser() {
		return idParentUser;
	}

	public void setIdParentUser(Long idParentUser) {
		this.idParentUser = idParentUser;
	}
}
