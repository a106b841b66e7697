package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

/** skeleton */
@Entity
@Table(name = "NNPROIZVAJALEC")
public class Nnproizvajalec implements Serializable {
	private static final long serialVersionUID = 1L;
}
