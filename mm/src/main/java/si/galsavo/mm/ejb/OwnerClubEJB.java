/*
 * Builds owner club memberships (MembClub) against the club code table (Nnclub) and the NnclubType
 * enum. A club code is the Nnclub id written as text, or an enum code. The membership flag clan is
 * "Y" for a member and "N" for a placeholder.
 */
package si.galsavo.mm.ejb;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import si.galsavo.mm.entities.MembClub;
import si.galsavo.mm.entities.Nnclub;
import si.galsavo.mm.enums.NnclubType;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerClubEJB extends BaseEJB {

	public List<MembClub> getAllActiveMembClubsForOwnerUnionWithNnclub(Long idKupca) {
		// Unlike the certificate union, this loads all of the owner's rows whatever their clan
		// flag.
		List<MembClub> list = em.createQuery("SELECT c FROM MembClub c WHERE c.idKupca = :id ORDER BY c.id", MembClub.class).setParameter("id", idKupca)
				.getResultList();
		Set<String> codes = new HashSet<>();
		for (MembClub club : list) {
			codes.add(club.getSifraKluba());
		}
		for (Nnclub nnclub : em.createQuery("SELECT n FROM Nnclub n ORDER BY n.opis", Nnclub.class).getResultList()) {
			// The id is turned into text to match the stored code, so id 12 becomes "12".
			// Placeholders take the table's description as their name and clan "N".
			String code = String.valueOf(nnclub.getId());
			if (!codes.contains(code)) {
				MembClub club = new MembClub();
				club.setSifraKluba(code);
				club.setImeKluba(nnclub.getOpis());
				club.setClan("N");
				club.setIdKupca(idKupca);
				list.add(club);
			}
		}
		// the "other" clubs are no code-table rows: their names are typed on the application form
		for (NnclubType type : NnclubType.values()) {
			if (!codes.contains(type.getCode())) {
				MembClub club = new MembClub();
				club.setSifraKluba(type.getCode());
				club.setClan("N");
				club.setIdKupca(idKupca);
				list.add(club);
			}
		}
		return list;
	}

	public List<MembClub> getAllCurrentMembClubsForOwnerByClubType(Long idKupca, String tip) {
		// CONCAT with an empty string turns the numeric id into text so it can be compared with
		// the stored code. Only memberships with clan "Y" count.
		return em.createQuery("SELECT c FROM MembClub c WHERE c.idKupca = :id AND c.clan = 'Y' AND c.sifraKluba IN (SELECT CONCAT(n.id, '') FROM Nnclub n"
				+ " WHERE n.tip = :tip) ORDER BY c.id", MembClub.class).setParameter("id", idKupca).setParameter("tip", tip).getResultList();
	}

	/**
	 * Never returns null: a null or unknown code yields a new unsaved club carrying that code.
	 */
	public MembClub getMembClubFromListBySifraKluba(List<MembClub> clubs, String sifraKluba) {
		for (MembClub club : clubs) {
			if (sifraKluba != null && sifraKluba.equals(club.getSifraKluba())) {
				return club;
			}
		}
		MembClub club = new MembClub();
		club.setSifraKluba(sifraKluba);
		return club;
	}
}
