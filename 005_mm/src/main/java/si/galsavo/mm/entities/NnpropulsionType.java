package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

/** skeleton */
@Entity
@Table(name = "NNPROPULSIONTYPE")
public class NnpropulsionType implements Serializable {
	private static final long serialVersionUID = 1L;
}
