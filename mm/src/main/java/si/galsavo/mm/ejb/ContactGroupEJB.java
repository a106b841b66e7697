/*
 * Stateless bean that turns a contact's comma-joined contactGroup codes back into NncontactGroup
 * rows ordered by opis.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.List;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.NncontactGroup;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ContactGroupEJB extends BaseEJB {

	public List<NncontactGroup> getAllNncontactGroupsByIdContact(Long idContact) {
		Contact contact = idContact == null ? null : em.find(Contact.class, idContact);
		if (contact == null || contact.getContactGroup() == null) {
			return new ArrayList<>();
		}
		List<String> codes = new ArrayList<>();
		// Codes are trimmed and empty pieces dropped, so "A, ,B" looks up A and B. A null id, a
		// missing contact, a null list or a list with no codes returns an empty list without
		// running the IN query.
		for (String code : contact.getContactGroup().split(",")) {
			if (!code.trim().isEmpty()) {
				codes.add(code.trim());
			}
		}
		return codes.isEmpty() ? new ArrayList<>()
				: em.createQuery("SELECT g FROM NncontactGroup g WHERE g.sifra IN :codes ORDER BY g.opis", NncontactGroup.class).setParameter("codes", codes)
						.getResultList();
	}
}
