package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

/** skeleton */
@Entity
@Table(name = "NNGRUSTO2")
public class Nngrusto2 implements Serializable {
	private static final long serialVersionUID = 1L;
}
