/*
 * Stateless bean for contacts. It lists and counts VContact rows from a Contact search filter,
 * saves a contact with its groups and e-mails, and finds the active contacts of one group. Groups
 * are stored on the contact as a comma-joined string of sifra codes, and the group search matches
 * whole codes in that string. Saving flushes the contact before the e-mails so they can take its
 * id.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mm.entities.NncontactGroup;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.ArrayList;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VContact;
import si.galsavo.mm.entities.Contact;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ContactEJB extends BaseEJB {

	public List<VContact> getContactFilterResultList(MarinaProxy marinaProxy, int start, int count, Contact filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VContact.class, filter, start, count, sortStates);
	}

	public Long getContactFilterResultsCount(MarinaProxy marinaProxy, Contact filter) {
		return countFilterResults(VContact.class, filter);
	}

	/** The search form fills a Contact while the table lists VContact rows: both narrow by the Contact's fields. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof Contact && root.getJavaType() == VContact.class) {
			Contact f = (Contact) filter;
			// Name, contactGroup and act are passed from the Contact to the inherited narrowing
			// helper as name-value pairs.
			list.addAll(narrowing(cb, root, "name", f.getName(), "contactGroup", f.getContactGroup(), "act", f.getAct()));
			// The location condition applies only when a location is set. With locationCanBeEmpty
			// TRUE, rows without a location match too: location 4 then admits rows with 4 or with
			// null.
			when(list, f.getNnlocationId() != null, () -> Boolean.TRUE.equals(f.getLocationCanBeEmpty())
					? cb.or(cb.equal(root.get("nnlocationId"), f.getNnlocationId()), cb.isNull(root.get("nnlocationId")))
					: cb.equal(root.get("nnlocationId"), f.getNnlocationId()));
		}
		return list;
	}

	public void insertOrUpdateContacts(MarinaProxy marinaProxy, Contact contact, List<NncontactGroup> contactGroups, List<ContactEmail> contactEmails) throws CheckException {
		// the groups are kept on the contact as a comma list of their codes (ContactGroupEJB reads them back)
		List<String> codes = new ArrayList<>();
		for (NncontactGroup group : contactGroups) {
			codes.add(group.getSifra());
		}
		// No groups gives null rather than an empty string; groups A and B give "A,B".
		contact.setContactGroup(codes.isEmpty() ? null : String.join(",", codes));
		Contact saved = EntitySupport.save(em, contact);
		// The flush sends the contact's insert to the database before the e-mails are saved, so
		// the id read from the saved contact can be set on each e-mail.
		em.flush();
		for (ContactEmail email : contactEmails) {
			// e-mails added on the form carry negative ids until saved
			if (email.getIdContactEmail() != null && email.getIdContactEmail() < 0) {
				email.setIdContactEmail(null);
			}
			email.setIdContact(saved.getIdContact());
			EntitySupport.save(em, email);
		}
	}

	public List<Contact> getAllContactsInGroup(MarinaProxy marinaProxy, String contactGroup) {
		// Wrapping both the stored list and the code in commas matches whole codes only: group B
		// matches ",A,B," but not ",AB,". Contacts with act null or 'Y' are kept. A null session
		// location, or a contact without a location, admits the row.
		return em.createQuery("SELECT c FROM Contact c WHERE CONCAT(',', c.contactGroup, ',') LIKE :group AND (c.act IS NULL OR c.act = 'Y') AND (c.nnlocationId IS NULL"
				+ " OR :location IS NULL OR c.nnlocationId = :location) ORDER BY c.name", Contact.class).setParameter("group", "%," + contactGroup + ",%")
				.setParameter("location", marinaProxy.getLocationId()).getResultList();
	}
}
