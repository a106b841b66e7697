package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

/** skeleton */
@Entity
@Table(name = "NNCONTACTGROUP")
public class NncontactGroup implements Serializable {
	private static final long serialVersionUID = 1L;
}
