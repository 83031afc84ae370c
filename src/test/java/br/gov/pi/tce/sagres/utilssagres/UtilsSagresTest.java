/*
 * Checks UtilsSagres.isCPFValido on valid CPFs, wrong check digits, repeated digits, short or
 * punctuated input, blanks and null.
 */
package br.gov.pi.tce.sagres.utilssagres;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UtilsSagresTest {

	@Test
	void cpfValidoTemOnzeDigitosComOsDoisVerificadoresCertos() {
		assertTrue(UtilsSagres.isCPFValido("52998224725"));
		assertTrue(UtilsSagres.isCPFValido("98765432100"));
		// For 529982247 the weighted sum is 295, and 2950 % 11 % 10 = 2, so a 1 in the tenth place
		// fails.
		assertFalse(UtilsSagres.isCPFValido("52998224715"));
		assertFalse(UtilsSagres.isCPFValido("52998224726"));
		assertFalse(UtilsSagres.isCPFValido("00000000000"));
		assertFalse(UtilsSagres.isCPFValido("11111111111"));
		assertFalse(UtilsSagres.isCPFValido("5299822472"));
		assertFalse(UtilsSagres.isCPFValido("529.982.247-25"));
		assertFalse(UtilsSagres.isCPFValido("           "));
		assertFalse(UtilsSagres.isCPFValido(null));
	}
}
