package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mm.entities.NncontactGroup;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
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
		return countFilterResults(Contact.class, filter);
	}

	public void insertOrUpdateContacts(MarinaProxy marinaProxy, Contact contact, List<NncontactGroup> list1, List<ContactEmail> list2) throws CheckException {
		TailSupport.save(em, contact);
	}

	public List<Contact> getAllContactsInGroup(MarinaProxy marinaProxy, String contactGroup) {
		return em.createQuery("SELECT c FROM Contact c WHERE c.contactGroup = :group AND (c.act IS NULL OR c.act = 'Y') AND (c.nnlocationId IS NULL"
				+ " OR :location IS NULL OR c.nnlocationId = :location) ORDER BY c.name", Contact.class).setParameter("group", contactGroup)
				.setParameter("location", marinaProxy.getLocationId()).getResultList();
	}
}
