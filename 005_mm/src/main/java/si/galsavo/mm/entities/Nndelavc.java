package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

/** skeleton */
@Entity
@Table(name = "NNDELAVC")
public class Nndelavc implements Serializable {
	private static final long serialVersionUID = 1L;
}
