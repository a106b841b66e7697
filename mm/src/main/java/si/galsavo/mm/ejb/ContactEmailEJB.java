/*
 * Stateless bean that reads a contact's active ContactEmail rows (act null or 'Y') in id order and
 * joins their trimmed addresses with semicolons. It gives an empty string when no address remains.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.List;
import si.galsavo.mm.entities.ContactEmail;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ContactEmailEJB extends BaseEJB {

	public List<ContactEmail> getAllActiveContactEmailsByIdContact(Long idContact) {
		return em.createQuery("SELECT e FROM ContactEmail e WHERE e.idContact = :id AND (e.act IS NULL OR e.act = 'Y') ORDER BY e.idContactEmail",
				ContactEmail.class).setParameter("id", idContact).getResultList();
	}

	public String getAllEmailsInStringForContact(Long idContact) {
		List<String> emails = new ArrayList<>();
		for (ContactEmail email : getAllActiveContactEmailsByIdContact(idContact)) {
			// Null and blank addresses are dropped, so the joined text holds no empty entries.
			if (email.getEmail() != null && !email.getEmail().trim().isEmpty()) {
				emails.add(email.getEmail().trim());
			}
		}
		return String.join(";", emails);
	}
}
