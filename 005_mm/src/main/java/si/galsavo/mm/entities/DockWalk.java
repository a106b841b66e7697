package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DOCKWALK")
public class DockWalk implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDockWalk;

	public Long getIdDockWalk() {
		return idDockWalk;
	}

	public void setIdDockWalk(Long idDockWalk) {
		this.idDockWalk = idDockWalk;
	}

}
