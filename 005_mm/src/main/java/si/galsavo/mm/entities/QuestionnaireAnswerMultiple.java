package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "QUESTIONNAIREANSWERMULTIPLE")
public class QuestionnaireAnswerMultiple implements Serializable {
	private static final long serialVersionUID = 1L;
}
