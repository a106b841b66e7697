/*
 * Stateless bean for yacht-club discount rules. Searches run over the VYachtClub view and saves go
 * to the YachtClub entity. Two lookups tie clubs to customers through the customer-kind rows in
 * KupciVrsta. One picks the rule that applies to an article, a boat kind and an owner. The other
 * draws a random customer from every kind marked as a yacht club.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.enums.KupciVrstaType;

import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VYachtClub;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class YachtClubEJB extends BaseEJB {

	public List<VYachtClub> getYachtClubFilterResultList(MarinaProxy marinaProxy, int start, int count, VYachtClub filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VYachtClub.class, filter, start, count, sortStates);
	}

	public Long getYachtClubFilterResultsCount(MarinaProxy marinaProxy, VYachtClub filter) {
		return countFilterResults(VYachtClub.class, filter);
	}

	public void checkAndInsertOrUpdateYachtClub(MarinaProxy marinaProxy, YachtClub yachtClub) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, yachtClub, null);
	}

	public YachtClub getYachtClubForArticleAndBoatAndOwner(Long idArtikel, String plovilaVrsta, Long idLastnika) {
		// A rule applies when it is for the article, is active (a null act counts as active),
		// names the boat kind or leaves it open, and its kind is one the owner holds. A null boat
		// kind matches every rule. Of several matches, the highest popust wins, then the lowest
		// id; no match gives null.
		List<YachtClub> list = em.createQuery("SELECT y FROM YachtClub y WHERE y.idArtikel = :article AND (y.act IS NULL OR y.act = 'Y')"
				+ " AND (:boatType IS NULL OR y.plovilaVrsta IS NULL OR y.plovilaVrsta = :boatType)"
				+ " AND y.vrsta IN (SELECT v.vrsta FROM KupciVrsta v WHERE v.idKupca = :owner) ORDER BY y.popust DESC, y.idYachtClub", YachtClub.class)
				.setParameter("article", idArtikel).setParameter("boatType", plovilaVrsta).setParameter("owner", idLastnika).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public Long getRandomYachtClubMemberIdForDraw() {
		// Collects the distinct customers holding any kind whose Nnvrskup entry carries the
		// yacht-club type code. One is then picked uniformly with SecureRandom, and null is
		// returned when there are none.
		List<Long> ids = em.createQuery("SELECT DISTINCT v.idKupca FROM KupciVrsta v WHERE v.vrsta IN (SELECT n.sifra FROM Nnvrskup n WHERE n.vrsta = :yc)",
				Long.class).setParameter("yc", KupciVrstaType.YACHT_CLUB.getCode()).getResultList();
		return ids.isEmpty() ? null : ids.get(new SecureRandom().nextInt(ids.size()));
	}
}
