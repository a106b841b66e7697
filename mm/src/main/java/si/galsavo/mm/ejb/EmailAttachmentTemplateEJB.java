/*
 * Lists an email template's active attachment templates, sorted by name and then by id.
 */
package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.EmailAttachmentTemplate;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class EmailAttachmentTemplateEJB extends BaseEJB {

	public List<EmailAttachmentTemplate> getAllActiveEmailAttachmentTemplatesByIdEmailTemplate(Long idEmailTemplate) {
		// A null act counts as active.
		return em.createQuery("SELECT a FROM EmailAttachmentTemplate a WHERE a.idEmailTemplate = :template AND (a.act IS NULL OR a.act = 'Y')"
				+ " ORDER BY a.name, a.idEmailAttachmentTemplate", EmailAttachmentTemplate.class).setParameter("template", idEmailTemplate).getResultList();
	}
}
