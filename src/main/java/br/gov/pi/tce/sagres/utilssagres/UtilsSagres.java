package br.gov.pi.tce.sagres.utilssagres;

public class UtilsSagres {

	/**
	 * A CPF is valid when it has eleven digits, not all the same, whose last two are the check
	 * digits of the ones before them (modulo 11, weights counting down to 2).
	 */
	public static boolean isCPFValido(String cpf) {
		if (cpf == null || !cpf.matches("\\d{11}") || cpf.chars().distinct().count() == 1) {
			return false;
		}
		for (int posicao = 9; posicao < 11; posicao++) {
			int soma = 0;
			for (int i = 0; i < posicao; i++) {
				soma += (cpf.charAt(i) - '0') * (posicao + 1 - i);
			}
			if (cpf.charAt(posicao) - '0' != soma * 10 % 11 % 10) {
				return false;
			}
		}
		return true;
	}
}
