package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerCertificateEJB extends BaseEJB {

	public void deleteMembCertificate(MarinaProxy marinaProxy, MembCertificate membCertificate) {
		TailSupport.remove(em, membCertificate);
	}

	public void insertMembCertificate(MarinaProxy marinaProxy, MembCertificate membCertificate) {
		TailSupport.save(em, membCertificate);
	}

	public void updateMembCertificate(MarinaProxy marinaProxy, MembCertificate membCertificate) {
		TailSupport.save(em, membCertificate);
	}
}
