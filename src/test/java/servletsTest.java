/*
 * Tests three servlets by running doGet or doPost against Mockito request and response mocks and
 * checking the HTML they write into a StringWriter. Every servlet call is preceded by its own
 * peticion call, which replaces the request, response and page fields, so each assertion only sees
 * the latest output. The guardar test also reads and counts the files under lista_personas,
 * relative to the working directory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * Llama a cada servlet con una peticion y una respuesta simuladas y lee la pagina escrita.
 * Surefire corre en target/, asi que guardar escribe target/lista_personas.
 */
public class servletsTest {
	/**
	 * Reassigned on every peticion call and shared by all assertions that follow it.
	 */
	private HttpServletRequest request;
	private HttpServletResponse response;
	private StringWriter pagina;

	//Prepara una peticion nueva con los parametros dados como nombre, valor, nombre, valor...
	private void peticion(String... parametros) throws IOException {
		request=mock(HttpServletRequest.class);
		response=mock(HttpServletResponse.class);
		pagina=new StringWriter();
		when(response.getWriter()).thenReturn(new PrintWriter(pagina));
		when(request.getContextPath()).thenReturn("/_jweb-e001");
		// Arguments are consumed in name and value pairs, so an odd count throws at
		// parametros[i+1]. Parameters that are not stubbed make the mock return null.
		for(int i=0;i<parametros.length;i+=2) {
			when(request.getParameter(parametros[i])).thenReturn(parametros[i+1]);
		}
	}

	@Test
	public void convierteTemperaturaDesdeCadaUnidad() throws Exception {
		conversor_temperatura conversor=new conversor_temperatura();
		// P0 picks the source unit (0 Celsius, 1 Fahrenheit, 2 Kelvin), as the assertions show:
		// 100 Celsius gives 212.0 Fahrenheit and 373.15 Kelvin.
		peticion("P1", "100", "P0", "0");
		conversor.doPost(request, response);
		assertTrue(pagina.toString().contains("Celsius: 100.0</p>"));
		assertTrue(pagina.toString().contains("Fahrenheit: 212.0</p>"));
		assertTrue(pagina.toString().contains("Kelvin: 373.15</p>"));
		peticion("P1", "212", "P0", "1");
		conversor.doPost(request, response);
		assertTrue(pagina.toString().contains("Celsius: 100.0</p>"));
		assertTrue(pagina.toString().contains("Kelvin: 373.15</p>"));
		peticion("P1", "0", "P0", "2");
		conversor.doPost(request, response);
		assertTrue(pagina.toString().contains("Celsius: -273.15</p>"));
		// A non-numeric P1 produces the error text instead of the converted values.
		peticion("P1", "caliente", "P0", "0");
		conversor.doPost(request, response);
		assertTrue(pagina.toString().contains("La entrada solo admite numeros"));
	}

	@Test
	public void dibujaCartaOExplicaElError() throws Exception {
		dibujo_carta carta=new dibujo_carta();
		// The lower-case suit "h" still yields 12H.png, so the suit is matched upper-cased.
		peticion("P0", "h", "P1", "12");
		carta.doGet(request, response);
		assertTrue(pagina.toString().contains("<img src=\"cartas/12H.png\""));
		peticion("P0", "X", "P1", "5");
		carta.doPost(request, response);
		assertTrue(pagina.toString().contains("El campo del palo solo admite valores"));
		// 14 falls outside 1 to 13, and 2.5 is rejected as a non-integer; each case has its own
		// message.
		peticion("P0", "S", "P1", "14");
		carta.doGet(request, response);
		assertTrue(pagina.toString().contains("solo admite valores entre entre el 1 y el 13"));
		peticion("P0", "S", "P1", "2.5");
		carta.doGet(request, response);
		assertTrue(pagina.toString().contains("solo admite numeros enteros"));
		// With no P0 stubbed, the suit parameter is null and gets the suit error.
		peticion("P1", "5");
		carta.doGet(request, response);
		assertTrue(pagina.toString().contains("El campo del palo solo admite valores"));
	}

	@Test
	public void guardaCadaPersonaEnUnArchivoNuevo() throws Exception {
		File carpeta=new File("lista_personas");
		// Old files are deleted so that numbering restarts at 1.txt.
		if(carpeta.exists()) {
			for(File archivo:carpeta.listFiles()) {
				archivo.delete();
			}
		}
		guardar agenda=new guardar();
		// P2 is not sent; the stored line is the upper-cased P0 followed by P1, P3 and P4,
		// separated by spaces.
		peticion("P0", "Ana", "P1", "ana@correo.com", "P3", "5551234", "P4", "Mitre");
		agenda.doPost(request, response);
		assertTrue(pagina.toString().contains("Los datos se cargaron correctamente"));
		List<String> primera=Files.readAllLines(new File(carpeta, "1.txt").toPath());
		assertEquals(List.of("ANA ana@correo.com 5551234 Mitre"), primera);
		peticion("P0", "Luis", "P1", "luis@correo.com", "P3", "5550000", "P4", "Belgrano");
		agenda.doPost(request, response);
		assertEquals(List.of("LUIS luis@correo.com 5550000 Belgrano"), Files.readAllLines(new File(carpeta, "2.txt").toPath()));
		// The second save creates 2.txt and leaves 1.txt unchanged.
		assertEquals(primera, Files.readAllLines(new File(carpeta, "1.txt").toPath()));
		// Without P0 the servlet asks to reload the person and writes no third file.
		peticion("P1", "sin@nombre.com");
		agenda.doPost(request, response);
		assertTrue(pagina.toString().contains("Volver a cargar a la persona"));
		assertEquals(2, carpeta.list().length);
	}

	@Test
	public void getInformaLaRutaDelContexto() throws Exception {
		// With no parameters, doGet writes "Served at: " followed by the stubbed context path.
		peticion();
		new conversor_temperatura().doGet(request, response);
		assertEquals("Served at: /_jweb-e001", pagina.toString());
		peticion();
		new guardar().doGet(request, response);
		assertEquals("Served at: /_jweb-e001", pagina.toString());
	}
}
