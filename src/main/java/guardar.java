import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/guardar")
public class guardar extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	response.getWriter().append("Served at: ").append(request.getContextPath());
	}
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		int contador=1;//Contador para buscar un numero de archivo libre en la carpeta lista_personas
		//Se trae la carpeta creada
		File carpetaClientes=new File("./lista_personas");
		//Se verifica que la carpeta se exise, si no existe se crea
		if(!carpetaClientes.exists()) {
			// mkdir creates only the last folder level. The relative path resolves against the
			// working directory of the server process.
			carpetaClientes.mkdir();
		}
		//Se crea el puntero para enviar datos al navegador
		PrintWriter escribirNavegador=response.getWriter();
		//Se crea el puntero para el archivo
		String direccionArchivo="./lista_personas/"+contador+".txt";
		File archivo=new File(direccionArchivo);
		// createNewFile is outside the try, so an IOException here leaves doPost instead of showing
		// the error page.
		//Se avanza hasta crear un archivo nuevo, para no sobrescribir uno ya guardado ni el de otra peticion
		while(!archivo.createNewFile()) {
			// The first pass checks 1.txt again before contador moves on. With 1.txt and 2.txt
			// present, the loop ends on 3.txt.
			direccionArchivo="./lista_personas/"+contador+".txt";
			archivo=new File(direccionArchivo);
			contador++;
		}
		try(PrintWriter escribirArchivo=new PrintWriter(archivo)) {
			//Datos de la persona recibidos del formulario
			String nombre=request.getParameter("P0");
			String correo=request.getParameter("P1");
			String telefono=request.getParameter("P3");
			String direccion=request.getParameter("P4");
			nombre=nombre.toUpperCase();
			// Fields are joined with single spaces, so a value that itself contains spaces cannot
			// be split back without ambiguity.
			escribirArchivo.println(nombre+" "+correo+" "+telefono+" "+direccion);
			// Closing before the success page is written ensures the line is flushed to the file
			// first.
			escribirArchivo.close();
			//Se informa al navegador que los datos se guardaron
			escribirNavegador.append("<!DOCTYPE html>\n"
					+ "<html>\n"
					+ "<head>\n"
					+ "	<meta charset=\"UTF-8\">\n"
					+ "	<title>Log guardado</title>\n"
					+ "	</head>\n"
					+ "<body>\n"
					+ "	<p>Los datos se cargaron correctamente</p><br><br>\n"
					+ "	<a href=\"http://localhost:8080/_jweb-e001/agenda.html\">Cargar una nueva persona</a><br><br>"
					+ "	<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a>"
					+ "</body>\n"
					+ "</html>");
		}catch(Exception e) {
			
			// A missing P0 makes toUpperCase throw, and that exception's message is shown here.
			// The writer is already closed, and the empty file is removed.
			archivo.delete();
			escribirNavegador.append("<!DOCTYPE html>\n"
					+ "<html>\n"
					+ "<head>\n"
					+ "	<meta charset=\"UTF-8\">\n"
					+ "	<title>Log guardado</title>\n"
					+ "	</head>\n"
					+ "<body>\n"
					+ "	<p>"+e.getMessage()+"</p><br><br>\n"
					+ "	<a href=\"http://localhost:8080/_jweb-e001/agenda.html\">Volver a cargar a la persona</a><br><br>"
					+ "	<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a>"
					+ "</body>\n"
					+ "</html>");
			}
	}
}
